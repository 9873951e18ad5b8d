// Koin's instance registry as the startup code reads it: instances, the registered instances by key.
package injection

class InstanceRegistry(@JvmField val instances: Map<String, *>)
