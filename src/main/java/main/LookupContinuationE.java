package main;

/**
 * A one-shot navigation of the premium purchase screen: GoBack, ShowPurchaseDialog or
 * ShowSuccessDialog.
 */
public abstract class LookupContinuationE {
}
