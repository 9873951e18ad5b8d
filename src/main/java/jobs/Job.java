// Stand-in for a shortened name: a row's navigator, kotlin's Function1 as the merged lambda classes implement it.
package jobs;

public interface Job extends functions.ActionHandler {
}
