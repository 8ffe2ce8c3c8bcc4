package extractor;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

/**
 * The timestamp seeker of a binary-search seek (ExoPlayer's BinarySearchSeeker.TimestampSeeker,
 * a protected interface outside its subclasses): searchForTimestamp looks for the target time
 * from the input's position; onSeekFinished frees the scan buffer.
 */
public interface PacketExtractor {
    BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException;

    void onSeekFinished();
}
