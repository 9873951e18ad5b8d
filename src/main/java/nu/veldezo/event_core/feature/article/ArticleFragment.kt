/*
 * Fills the title, subtitle, contents and image views from ArticleViewModel's article LiveData
 * each time it emits.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import application.MyApplication
import coil3.load
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.feature.FeatureViewModelFactory

/** An article of the event (arg article_id), opened from a notification. */
class ArticleFragment : Fragment(R.layout.fragment_article) {
    /**
     * The factory gets the fragment's arguments through the creation extras and reads article_id
     * from them.
     */
    val viewModel: ArticleViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        // A null article, meaning no stored row, leaves the layout as inflated.
        viewModel.article.observe(viewLifecycleOwner) { article ->
            if (article == null) return@observe
            view.findViewById<TextView>(R.id.article_title).text = article.title
            view.findViewById<TextView>(R.id.article_subtitle).text = article.subtitle
            view.findViewById<TextView>(R.id.article_contents).text = article.contents
            // Coil's load loads the image from the URL into the view asynchronously.
            view.findViewById<ImageView>(R.id.article_image).load(article.imageUrl)
        }
    }
}
