/*
 * Stateless home effect exposed as the shared INSTANCE; any two instances compare equal and share
 * one constant hash code.
 */
package app.home.event;

public final class GoToSignInScreen extends HomeEffect {
  public static final GoToSignInScreen INSTANCE = new GoToSignInScreen();

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof GoToSignInScreen) {
      return true;
    }
    return false;
  }

  public final int hashCode() {
    return 1003160419;
  }

  public final String toString() {
    return "GoToSignInScreen";
  }
}
