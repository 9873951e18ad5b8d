// Stand-in for a shortened name: a row's router, kotlin's Function0 as the merged lambda classes implement it.
package callbacks;

public interface CompletionListener extends OnCompleteCallback {
}
