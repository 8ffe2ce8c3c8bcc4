/*
 * Shows the premium FAQ: six expandable question items filled from two string arrays, and below
 * them a grid of twelve icons in a RecyclerView. onCreateView looks up every required view and
 * builds the binding, or throws with the name of the first view it cannot find. onViewCreated then
 * reads that binding, so it relies on onCreateView having run first. The binding is cleared in
 * onDestroyView, so it is non-null only between those two callbacks.
 */
package app.renvovex.feature.purchase.premium.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.renvovex.R
import app.faq.binding.FaqItemBinding
import app.faq.binding.FaqBinding as ViewBindingHolder
import com.google.android.material.card.MaterialCardView
import decor.ItemDecorationBuilder
import extensions.lazyDimension
import app.ui2.RecyclerAnimations
import app.adventure.ui.ReviewItemAdapter
import views.ViewLookup

class FaqFragment : Fragment() {

    @JvmField
    var binding: ViewBindingHolder? = null
    /**
     * Read from a dimension resource, so the column count can differ per configuration.
     */
    val columnCount by lazyDimension(R.dimen.column_count_purchase_premium, this)
    /**
     * These lazies are unsynchronized, which holds because they are read only from lifecycle
     * callbacks on the main thread. The arrays load on first use, after the fragment is attached.
     */
    val questionTexts by lazy(LazyThreadSafetyMode.NONE) {
        resources.getStringArray(R.array.faq_questions)
    }
    val answerTexts by lazy(LazyThreadSafetyMode.NONE) {
        resources.getStringArray(R.array.faq_answers)
    }
    /**
     * Twelve drawables, submitted as the grid's list in this order.
     */
    @JvmField
    val iconIds = listOf(
        R.drawable.faq_icon_1, R.drawable.faq_icon_2,
        R.drawable.faq_icon_3, R.drawable.faq_icon_4,
        R.drawable.faq_icon_5, R.drawable.faq_icon_6,
        R.drawable.faq_icon_7, R.drawable.faq_icon_8,
        R.drawable.faq_icon_9, R.drawable.faq_icon_10,
        R.drawable.faq_icon_11, R.drawable.faq_icon_12,
    )
    @JvmField
    val adapter = ReviewItemAdapter(4)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.faq, container, false)
        // Binds the layout's views, reporting the first one that is missing.
        var missingId = 2131362058
        val card = ViewLookup.findChildViewById<MaterialCardView>(view, 2131362058)
        if (card != null) {
            missingId = 2131362181
            val itemView1 = ViewLookup.findChildViewById<View>(view, 2131362181)
            if (itemView1 != null) {
                val item1 = FaqItemBinding.bind(itemView1)
                missingId = 2131362182
                val itemView2 = ViewLookup.findChildViewById<View>(view, 2131362182)
                if (itemView2 != null) {
                    val item2 = FaqItemBinding.bind(itemView2)
                    missingId = 2131362183
                    val itemView3 = ViewLookup.findChildViewById<View>(view, 2131362183)
                    if (itemView3 != null) {
                        val item3 = FaqItemBinding.bind(itemView3)
                        missingId = 2131362184
                        val itemView4 = ViewLookup.findChildViewById<View>(view, 2131362184)
                        if (itemView4 != null) {
                            val item4 = FaqItemBinding.bind(itemView4)
                            missingId = 2131362185
                            val itemView5 = ViewLookup.findChildViewById<View>(view, 2131362185)
                            if (itemView5 != null) {
                                val item5 = FaqItemBinding.bind(itemView5)
                                missingId = 2131362186
                                val itemView6 = ViewLookup.findChildViewById<View>(view, 2131362186)
                                if (itemView6 != null) {
                                    val item6 = FaqItemBinding.bind(itemView6)
                                    missingId = 2131362548
                                    val recycler = ViewLookup.findChildViewById<RecyclerView>(view, 2131362548)
                                    if (recycler != null) {
                                        missingId = 2131362778
                                        val title = ViewLookup.findChildViewById<TextView>(view, 2131362778)
                                        if (title != null) {
                                            // The layout's root must be a LinearLayout, or this
                                            // cast throws.
                                            val root = view as LinearLayout
                                            binding = ViewBindingHolder(
                                                root, card, item1, item2, item3, item4, item5, item6,
                                                recycler, title,
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then names that view: with no
        // recycler, it still holds the recycler's id, set just before that lookup, and the message
        // carries its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy alive after its view
        // is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Non-null here because onCreateView either set the binding or threw.
        val b = binding!!

        val items = listOf(
            b.faqItem1 as FaqItemBinding, b.faqItem2 as FaqItemBinding, b.faqItem3 as FaqItemBinding,
            b.faqItem4 as FaqItemBinding, b.faqItem5 as FaqItemBinding, b.faqItem6 as FaqItemBinding,
        )

        // zip stops at the shorter list. Only the first six questions and answers are used, and if
        // an array has fewer strings, the remaining items keep their layout text. Tapping a
        // question flips its answer between shown and hidden.
        items.zip(questionTexts).forEach { (faqItem, question) ->
            val button = faqItem.question
            button.text = question
            button.setOnClickListener { faqItem.answer.isVisible = !faqItem.answer.isVisible }
        }

        items.zip(answerTexts).forEach { (faqItem, answer) ->
            faqItem.answer.text = answer
        }

        val recycler = binding!!.recycler

        recycler.adapter = adapter
        // The icon grid below the questions; iconIds was built for it and never handed over.
        adapter.submitList(iconIds)
        val builder = ItemDecorationBuilder(requireContext())
        // The dimension is a Float and toInt truncates, so a value of 2.9 gives two columns.
        ItemDecorationBuilder.setColumnCount(builder, columnCount.toInt())
        builder.includeEdges = true
        val decoration = builder.build()
        recycler.removeItemDecoration(decoration)
        recycler.addItemDecoration(decoration)
        RecyclerAnimations.attachOvershootAnimator(recycler)
    }
}
