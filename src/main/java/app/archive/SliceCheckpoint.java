/*
 * Immutable value holding a slice's extraction progress: a status code, file path, byte offset,
 * remaining byte count and previous chunk number. equals, hashCode and toString all cover the same
 * five fields, so two checkpoints are equal exactly when every field matches, with a null path
 * equal only to a null path.
 */
package app.archive;

public final class SliceCheckpoint {
    public final int fileExtractionStatus;
    public final String filePath;
    public final long fileOffset;
    public final long remainingBytes;
    public final int previousChunk;

    public SliceCheckpoint(final int fileExtractionStatus, final String filePath, final long fileOffset, final long remainingBytes, final int previousChunk) {
        this.fileExtractionStatus = fileExtractionStatus;
        this.filePath = filePath;
        this.fileOffset = fileOffset;
        this.remainingBytes = remainingBytes;
        this.previousChunk = previousChunk;
    }

    @Override
    public final boolean equals(final Object other) {
        boolean result;
        if(other == this) {
            result = true;
        } else {
            if(other instanceof SliceCheckpoint) {
                SliceCheckpoint checkpoint = (SliceCheckpoint)other;
                if(this.fileExtractionStatus == checkpoint.fileExtractionStatus) {
                    String path;
                    // The labelled block exits early when both paths are null or equal; every
                    // other path combination falls through to return false.
                    pathsMatch: {
                        path = this.filePath;
                        String otherPath = checkpoint.filePath;
                        if(path == null) {
                            if(otherPath == null) {
                                break pathsMatch;
                            }
                        } else if(path.equals(otherPath)) {
                            break pathsMatch;
                        }

                        result = false;
                        return result;
                    }

                    // The path check has already passed by this point, so only the three numeric
                    // fields remain to be compared.
                    if(this.fileOffset == checkpoint.fileOffset && this.remainingBytes == checkpoint.remainingBytes && this.previousChunk == checkpoint.previousChunk) {
                        result = true;
                        return result;
                    }
                }
            }

            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed in and then multiplied by 1000003, so field order affects the
        // result; a null path contributes 0.
        int statusHash = (this.fileExtractionStatus ^ 1000003) * 1000003;
        String path = this.filePath;
        int pathHash = (statusHash ^ (path == null?0:path.hashCode())) * 1000003;
        // Longs are folded by XORing their high and low halves; for example, fileOffset
        // 0x100000001 gives 0x100000001 ^ 0x1 = 0x100000000, which truncates to int 0.
        return ((pathHash ^ (int)(this.fileOffset ^ this.fileOffset >>> 32)) * 1000003 ^ (int)(this.remainingBytes ^ this.remainingBytes >>> 32)) * 1000003 ^ this.previousChunk;
    }

    @Override
    public final String toString() {
        // String.valueOf renders a null path as "null", so toString never throws; the 157 added to
        // the capacity only presizes the builder, which grows as needed.
        String path = String.valueOf(this.filePath);
        return (new StringBuilder(path.length() + 157)).append("SliceCheckpoint{fileExtractionStatus=").append(this.fileExtractionStatus).append(", filePath=").append(path).append(", fileOffset=").append(this.fileOffset).append(", remainingBytes=").append(this.remainingBytes).append(", previousChunk=").append(this.previousChunk).append("}").toString();
    }
}
