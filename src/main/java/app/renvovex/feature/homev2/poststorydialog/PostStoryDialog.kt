/*
 * Shows a dialog that greets the user by name and lists the numbered descriptions passed in as
 * navigation arguments. createBinding inflates the layout and checks the required views one after
 * another, throwing with the name of the first missing one; onViewCreated then fills the title and
 * the list, hides the list and the continue card, and attaches PostStoryTypingListener to the
 * typing animation. onDestroyView detaches that listener again before the view goes away.
 */
package app.renvovex.feature.homev2.poststorydialog

import app.adventure.ui.ReviewItemAdapter as QuestionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.renvovex.R
import app.ui2.NavigationFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import databinding.DialogPostStoryBinding
import poststory.PostStoryDialogArgs
import poststory.PostStoryTypingListener
import extensions.gone
import views.findChildViewById

class PostStoryDialog : NavigationFragment<DialogPostStoryBinding>() {
  private val storyViewModel: PostStoryDialogArgs by navArgs()
  /**
   * Resolved on first read rather than at construction, because requireContext only works once the
   * fragment is attached; NONE skips synchronization.
   */
  private val navBarColor = lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(requireContext(), 2131099788) }

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The colour is applied after super has built the view; if dialog or its window is null, the
    // colour is simply not set.
    val rootView = super.onCreateView(inflater, group, savedInstanceState)
    val navBarColorToUse = navBarColor.value
    dialog?.window?.navigationBarColor = navBarColorToUse
    return rootView
  }

  override fun createBinding(
    inflater: LayoutInflater,
    group: ViewGroup?,
  ): DialogPostStoryBinding {
    // Inflated without attaching to the parent; the binding's root is this view.
    val view = inflater.inflate(2131558498, group, false)
    // Id of the first required view that could not be found.
    var missingId = R.id.anime_typing
    val typingAnimation = findChildViewById<LottieAnimationView>(view, R.id.anime_typing)
    if (typingAnimation != null) {
      missingId = R.id.card_continue
      val continueButton = findChildViewById<MaterialCardView>(view, R.id.card_continue)
      if (continueButton != null) {
        missingId = R.id.view_questions
        val recyclerView = findChildViewById<RecyclerView>(view, R.id.view_questions)
        if (recyclerView != null) {
          missingId = R.id.text_continue
          // text_continue is only checked for presence and is not passed into the binding.
          if (findChildViewById<TextView>(view, R.id.text_continue) != null) {
            missingId = R.id.text_title
            val feedbackTitle = findChildViewById<TextView>(view, R.id.text_title)
            if (feedbackTitle != null) {
              return DialogPostStoryBinding(
                view as FrameLayout,
                typingAnimation,
                continueButton,
                recyclerView,
                feedbackTitle,
              )
            }
          }
        }
      }
    }
    // missingId names the first view, in checking order, that was absent.
    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The user's name is filled into the formatted title string.
    binding.textTitle.text = getString(2132017504, storyViewModel.userName)

    // Descriptions are numbered from 1, so ["a", "b"] becomes [(1, "a"), (2, "b")] before being
    // submitted to the adapter.
    val adapter =
        storyViewModel.descriptions.mapIndexed { index, data -> Pair(
          index + 1,
          data
        ) }.let { questions ->
        QuestionAdapter(2).apply { submitList(questions) }
      }

    binding.viewQuestions.adapter = adapter

    // The texts and the continue card show once the typing animation has played.
    binding.viewQuestions.gone()
    binding.cardContinue.gone()
    // Continue closes the dialog without returning any result.
    binding.cardContinue.setOnClickListener { dismiss() }
    binding.animeTyping.apply {
      addAnimatorListener(PostStoryTypingListener(this@PostStoryDialog))
    }
  }

  override fun onDestroyView() {
    // Listeners are removed before super, so the listener, which holds this dialog, cannot fire on
    // a destroyed view.
    binding.animeTyping.apply {
      removeAllAnimatorListeners()
    }
    super.onDestroyView()
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
