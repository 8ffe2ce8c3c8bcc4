/*
 * IDLE and DONE are two shared states without data, which the collector tests with areEqual.
 */
package userprofile;

public final class SimpleProfileState extends ProfileState {
    public static final SimpleProfileState IDLE = new SimpleProfileState();
    public static final SimpleProfileState DONE = new SimpleProfileState();
}
