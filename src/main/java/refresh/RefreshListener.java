package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** SwipeRefreshLayout's refresh listener under the app's name. */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
