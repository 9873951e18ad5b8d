/*
 * Pages through every TourItem in a ViewPager2 with an inline adapter, inflating one page per item
 * that shows its image, title and subtitle. A page-change callback changes the single button's
 * label. A click either moves forward one page or pops the tour off the navigation back stack.
 */
package nu.veldezo.event_core.feature.profile.tour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mylaps.eventapp.quadcitiesmarathon.R

/** The profile tour: one page per [TourItem]; next turns the page, and on the last page closes the tour. */
class TourFragment : Fragment(R.layout.fragment_tour) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val items = TourItem.getEntries().filterIsInstance<TourItem>()
        val pager = view.findViewById<ViewPager2>(R.id.tourPager)
        val next = view.findViewById<Button>(R.id.tourNextButton)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tour_page, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<ImageView>(R.id.tourImage).setImageResource(item.imageRes)
                holder.itemView.findViewById<TextView>(R.id.tourTitle).setText(item.titleRes)
                holder.itemView.findViewById<TextView>(R.id.tourSubtitle).setText(item.subtitleRes)
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) =
                next.setText(if (position == items.lastIndex) R.string.tour_done else R.string.tour_next)
        })
        next.setOnClickListener {
            // With three items lastIndex is 2, so clicks move from page 0 to 1 to 2 and the next
            // click pops. With no items lastIndex is -1, so the first click pops.
            if (pager.currentItem < items.lastIndex) pager.currentItem += 1 else findNavController().popBackStack()
        }
    }
}
