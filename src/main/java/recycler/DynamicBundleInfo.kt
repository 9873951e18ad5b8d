// Stand-in for a shortened library name: a RecyclerView.ViewHolder over a row view.
package recycler

abstract class DynamicBundleInfo(view: android.view.View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)
