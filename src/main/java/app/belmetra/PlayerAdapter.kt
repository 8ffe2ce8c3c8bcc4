/*
 * Binds story summaries to list rows, and for each item picks a muted, looping video, an image, or
 * a hidden row. Each row's player view gets one ExoPlayer, built on its first bind and reused on
 * later binds, with the media item replaced every time. Playback is stopped through the holder's
 * stopPlayback when a holder is recycled and when refreshVisibleHolders walks the positions. The
 * adapter holds its RecyclerView only between attach and detach.
 */
package app.belmetra

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.archive.ArchiveStore as ContextHolder
import app.mapstyle.ClickDispatcher as ClickAction
import app.renvovex.R
import coil.load
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import extensions.gone
import extensions.visible
import androidx.lifecycle.a0_2

/**
 * A ListAdapter over StorySummary that computes list changes with the shared
 * StorySummaryDiffCallback.
 */
class PlayerAdapter(
    val contextProvider: ContextHolder,
    @JvmField val onItemClick: (StorySummary) -> Unit,
) : ListAdapter<StorySummary, StoryViewHolder>(
    @Suppress("UNCHECKED_CAST") (StorySummaryDiffCallback.INSTANCE as androidx.recyclerview.widget.DiffUtil.ItemCallback<StorySummary>)
) {
    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView, so it is null
     * whenever the adapter is not attached.
     */
    @JvmField
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: StoryViewHolder, i: Int) {
        val item = getItem(i)
        val userName = item.userName
        // The source of the story is told by its original link.
        val title = item.originalStoryUrl
        val thumbnailUrl = item.profileImageUrl
        val videoUrl = item.videoUrl
        val swipeUpUrl = item.imageUrl

        // Avatar (thumbnail), user name and caption
        holder.avatarImage.load(thumbnailUrl)
        holder.userNameText.text = userName
        holder.captionText.text = item.caption
        // A reused holder may have been hidden by the no-media branch on an earlier bind, so the
        // row is shown again before the branch is chosen.
        holder.itemView.visible()

        when {
            // Video story: muted, looping player with its controls
            videoUrl.isNotBlank() -> {
                holder.badgeImage.gone()
                val playerView = holder.videoPlayer
                playerView.visible()
                // The player is created only once per player view and kept when the holder is
                // rebound to another item.
                if (playerView.player == null) {
                    val exoPlayer = ExoPlayer.Builder(contextProvider.context).build()
                    exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                    exoPlayer.volume = 0f
                    playerView.player = exoPlayer
                }

                val player = playerView.player!!
                val uri = Uri.parse(videoUrl)
                // Each bind swaps in the current item's video and prepares it without starting it.
                player.setMediaItem(MediaItem.fromUri(uri))
                player.prepare()

                val container = holder.container
                // A tap on the video starts it, shown by the loading animation until it plays.
                container.setOnClickListener {
                    holder.loadingAnimation.visible()
                    player.play()
                }
                container.visible()

                val animation = holder.viewedAnimation
                // The animation's click handler is built with kind 4 and captures the holder and
                // the animation.
                animation.setOnClickListener(ClickAction(4, holder, animation))
                // muted player shows the animation's start frame
                val volume = playerView.player?.volume
                // A volume of 0 gives progress 0, and any other volume gives progress 1.
                animation.progress = if (volume != null && volume == 0f) 0f else 1f
                animation.visible()

                holder.storyImage.visible()

                val isPlaying = playerView.player?.isPlaying ?: false
                val clickArea = holder.container
                clickArea.isClickable = isPlaying
                // When the player is already playing, this listener replaces the tap-to-play
                // listener set above.
                if (isPlaying) clickArea.setOnClickListener(ClickAction(5, holder, clickArea))
            }

            // Image story: stop any playing video and show the image
            swipeUpUrl.isNotBlank() -> {
                holder.container.isClickable = false
                val playerView = holder.videoPlayer
                if (playerView != null) {
                    val player = playerView.player
                    // Only a player that is currently playing is stopped; an idle one is left as
                    // it is.
                    if (player != null && player.isPlaying) {
                        player.stop()
                    }
                }

                holder.videoPlayer.gone()
                holder.container.gone()
                holder.viewedAnimation.gone()
                holder.storyImage.gone()

                val image = holder.badgeImage
                image.load(swipeUpUrl)
                image.visible()
            }

            else -> {
                // An item with neither a video nor an image link is bound as a hidden row.
                holder.itemView.gone()
            }
        }

        holder.titleText.apply {
            setText(
                when {
                    // The link is matched ignoring case, so "TikTok" gets the tiktok label. Any
                    // other link, including an empty one, gets the web label.
                    title.contains("facebook", ignoreCase = true) -> R.string.story_source_facebook
                    title.contains("instagram", ignoreCase = true) -> R.string.story_source_instagram
                    title.contains("tiktok", ignoreCase = true) -> R.string.story_source_tiktok
                    else -> R.string.story_source_web
                }
            )
            // The handler is built with kind 3 and captures this adapter and the bound item.
            setOnClickListener(ClickAction(3, this@PlayerAdapter, item))
        }
    }

    fun refreshVisibleHolders(view: RecyclerView) {
        // The loop covers every adapter position, and positions with no bound holder in the view
        // give null and are skipped.
        val childCount = itemCount
        for (i in 0 until childCount) {
            val viewHolder = view.findViewHolderForAdapterPosition(i) as? StoryViewHolder
            viewHolder?.stopPlayback()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_story, parent, false)
        // Each holder keeps a reference to this adapter.
        return StoryViewHolder(this, itemView)
    }

    override fun onViewRecycled(holder: StoryViewHolder) {
        // A holder is stopped before reuse, so its player does not keep playing while the holder
        // waits in the recycle pool.
        holder.stopPlayback()
    }
}
