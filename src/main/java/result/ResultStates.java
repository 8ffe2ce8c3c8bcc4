/*
 * Holds one shared Success instance and one shared InProgress instance as interface constants.
 */
package result;

public interface ResultStates {
   Success SUCCESS = new Success();
   InProgress IN_PROGRESS = new InProgress();
}
