/*
 * Unchecked extraction error that carries a numeric code, which is -1 whenever a constructor is
 * given no code.
 */
package app.archive;

public final class ExtractorException extends RuntimeException {
    /**
     * Callers choose the value; getSession and SessionDeleteTask pass the affected session id
     * here.
     */
    public final int code;

    public ExtractorException(String message) {
        super(message);
        this.code = -1;
    }

    public ExtractorException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ExtractorException(String message, Exception cause) {
        super(message, cause);
        this.code = -1;
    }

    public ExtractorException(String message, Exception cause, int code) {
        super(message, cause);
        this.code = code;
    }

}
