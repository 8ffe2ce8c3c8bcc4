/*
 * Holds a list of keyframe-like items and serves them as an animatable value. createMatcher and
 * isStatic both depend on whether the first item is static. parse is a separate recursive parser
 * that turns a mask pattern string into a linked chain of PatternItems, one item per character,
 * ending in an EndItem. Inside [ ], '0', 'A' and '_' are required digit, letter and alphanumeric
 * slots, '9', 'a' and '-' are optional ones, and an ellipsis repeats a kind. Inside { } characters
 * become FixedItems, and outside both they become LiteralItems. A backslash makes the next bracket
 * character literal.
 */
package app.viewmodel;

import animatable.AnimatableValue;
import animation.ConstantAnimation;
import animation.KeyframeAnimation;
import animation.KeyframeListAnimation;

import errors.MaskFormatError;

import keyframe.Keyframe;

import maskpattern.PatternItem;

import maskstates.AlphaNumericType;
import maskstates.EndItem;
import maskstates.FixedItem;
import maskstates.LetterType;
import maskstates.LiteralItem;
import maskstates.NumericType;
import maskstates.OptionalAlphaNumericType;
import maskstates.OptionalLetterType;
import maskstates.OptionalNumericType;
import maskstates.OptionalValueItem;
import maskstates.RequiredValueItem;

import outline.Outlines;

import text.StringExt;

import valuetype.ValueType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PatternSpec implements AnimatableValue {
    public List items;

    public PatternSpec(int kind) {
        // Only kind 1 gets a thread-safe list.
        if (kind != 1) {
            if (kind != 3) {
                this.items = new ArrayList();
                return;
            }
            this.items = new ArrayList();
            return;
        }
        this.items = new CopyOnWriteArrayList();
    }

    public PatternSpec(List items) {
        // The list is stored as given, so later changes the caller makes to it show up here.
        this.items = items;
    }

    public static void requireEmpty(List list) {
        Iterator iterator = list.iterator();
        if(iterator.hasNext()) {
            Outlines.castElement(iterator.next());
            throw null;
        }
    }

    /**
     * escaped holds the character just before string. The two flags record whether a [ ] or { }
     * section is open, and each call builds its own item around the result of parsing the rest.
     */
    public final PatternItem parse(String string, boolean hasOpenBracket, boolean hasOpenAlt, Character escaped) {
        try {
            // The empty remainder ends the recursion, so every chain finishes with an EndItem.
            if(string.length() == 0) {
                return new EndItem(null);
            }
            char c = StringExt.first(string);
            if(c == '[') {
                // A bracket that follows a backslash is not special: it falls through and is
                // handled like an ordinary character.
                if(escaped != null && '\\' == escaped.charValue()) {
                }
                else {
                    // Opening '[' adds no item and closes any { } section. Parsing continues in
                    // value mode, with '[' remembered as the previous character.
                    return this.parse(StringExt.drop(1, string), true, false, Character.valueOf(c));
                }
            }
            else if(c == '{') {
                if(escaped != null && '\\' == escaped.charValue()) {
                }
                else {
                    return this.parse(StringExt.drop(1, string), false, true, Character.valueOf(c));
                }
            }
            else if(c == ']') {
                if(escaped != null && '\\' == escaped.charValue()) {
                }
                else {
                    // Both ']' and '}' close whatever section is open and add no item.
                    return this.parse(StringExt.drop(1, string), false, false, Character.valueOf(c));
                }
            }
            else if(c == '}') {
                if(escaped != null && '\\' == escaped.charValue()) {
                }
                else {
                    return this.parse(StringExt.drop(1, string), false, false, Character.valueOf(c));
                }
            }
            else if(c == '\\') {
                // A single backslash adds nothing and only marks the next character. A doubled
                // backslash falls through and becomes a literal backslash.
                if(escaped != null && '\\' == escaped.charValue()) {
                }
                else {
                    return this.parse(StringExt.drop(1, string), hasOpenBracket, hasOpenAlt, Character.valueOf(c));
                }
            }
            // Example: "[00]-" yields required digit, required digit, and then literal '-' once
            // ']' closes the section, followed by EndItem.
            if(hasOpenBracket) {
                if(c == 48) {
                    // Every recursion inside brackets passes true, so the section stays open until
                    // a ']' is reached.
                    PatternItem nextPatternItem = this.parse(StringExt.drop(1, string), true, false, Character.valueOf(c));
                    NumericType matcher3 = new NumericType();
                    return new RequiredValueItem(nextPatternItem, matcher3);
                }
                if(c == 65) {
                    PatternItem nextPatternItem2 = this.parse(StringExt.drop(1, string), true, false, Character.valueOf(c));
                    LetterType matcher = new LetterType();
                    return new RequiredValueItem(nextPatternItem2, matcher);
                }
                if(c == 95) {
                    PatternItem nextPatternItem3 = this.parse(StringExt.drop(1, string), true, false, Character.valueOf(c));
                    AlphaNumericType matcher = new AlphaNumericType();
                    return new RequiredValueItem(nextPatternItem3, matcher);
                }
                if(c == 8230) {
                    // The ellipsis repeats the kind of the preceding character.
                    ValueType matcher6;
                    // For example, in "[0…]" the previous character is '0', so the ellipsis
                    // becomes a digit slot. Right after '[', it becomes an alphanumeric slot.
                    if((escaped != null && '0' == escaped.charValue()) || (escaped != null && '9' == escaped.charValue())) {
                        matcher6 = new NumericType();
                    }
                    else if((escaped != null && 'A' == escaped.charValue()) || (escaped != null && 'a' == escaped.charValue())) {
                        matcher6 = new LetterType();
                    }
                    else if((escaped != null && '_' == escaped.charValue()) || (escaped != null && '-' == escaped.charValue())) {
                        matcher6 = new AlphaNumericType();
                    }
                    else if(escaped != null && '\u2026' == escaped.charValue()) {
                        matcher6 = new AlphaNumericType();
                    }
                    else if(escaped == null || '[' != escaped.charValue()) {
                        Iterator iterator = this.items.iterator();
                        if(iterator.hasNext()) {
                            Outlines.castElement(iterator.next());
                            throw null;
                        }
                        throw new MaskFormatError();
                    }
                    else {
                        matcher6 = new AlphaNumericType();
                    }
                    // No recursion happens here, so anything after the ellipsis is never parsed
                    // and the chain ends at this item.
                    return new RequiredValueItem(matcher6);
                }
                // The optional kinds mirror the required ones: '9' for a digit, 'a' for a letter
                // and '-' for an alphanumeric.
                if(c == 57) {
                    PatternItem nextPatternItem4 = this.parse(StringExt.drop(1, string), true, false, Character.valueOf(c));
                    OptionalNumericType matcher2 = new OptionalNumericType();
                    return new OptionalValueItem(nextPatternItem4, matcher2);
                }
                if(c == 97) {
                    PatternItem nextPatternItem5 = this.parse(StringExt.drop(1, string), true, false, Character.valueOf(c));
                    OptionalLetterType matcher4 = new OptionalLetterType();
                    return new OptionalValueItem(nextPatternItem5, matcher4);
                }
                if(c == 45) {
                    PatternItem nextPatternItem6 = this.parse(StringExt.drop(1, string), true, false, Character.valueOf(c));
                    OptionalAlphaNumericType matcher5 = new OptionalAlphaNumericType();
                    return new OptionalValueItem(nextPatternItem6, matcher5);
                }
                // Any other character inside brackets ends parsing with an exception.
                Iterator iterator = this.items.iterator();
                if(iterator.hasNext()) {
                    Outlines.castElement(iterator.next());
                    throw null;
                }
                throw new MaskFormatError();
            }
            if(hasOpenAlt) {
                // A backslash passes null rather than itself on, so a literal backslash does not
                // escape the character after it.
                return new FixedItem(this.parse(StringExt.drop(1, string), false, true, c == '\\' ? null : Character.valueOf(c)), c);
            }
            return new LiteralItem(this.parse(StringExt.drop(1, string), false, false, c == '\\' ? null : Character.valueOf(c)), c);
        }
        catch(Throwable thrown) {
            // Rethrows whatever parsing raised, including MaskFormatError, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final KeyframeAnimation createMatcher() {
        // Reads the first item without a size check, so an empty list throws here. Only the first
        // item decides between the constant and the list animation.
        return ((Keyframe)this.items.get(0)).isStatic() ? new ConstantAnimation(1, this.items) : new KeyframeListAnimation(this.items);
    }

    @Override
    public final List getItems() {
        return this.items;
    }

    @Override
    public final boolean isStatic() {
        // True only for exactly one item that is itself static. A static first item followed by
        // any other item makes this false.
        return this.items.size() == 1 && ((Keyframe)this.items.get(0)).isStatic();
    }

    public PatternSpec() {}

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
