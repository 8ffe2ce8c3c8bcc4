/*
 * Destination for key and long entries, with flush and user id access.
 */
package app.report;

public interface ReportSink {
    void flush();

    String getUserId();

    void record(String key, long value);
}
