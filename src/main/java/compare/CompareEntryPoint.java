// The compare fragment's injector on the fragment component (nothing to inject).
package compare;

public interface CompareEntryPoint {
}
