// Stand-in for a shortened Hilt name: a holder of the generated component.
package generated

interface GeneratedComponentSource : components.GeneratedComponentManagerHolder
