// Stand-in for a Hilt-generated fragment injector (nothing to inject).
package compare;

public interface CompareEntryPoint {
}
