/*
 * Draws animated stroked paths for one layer. The constructor turns the animatable width, opacity,
 * dash, offset, blur and drop-shadow values into keyframe animations. It registers each one with
 * the layer and listens to it, so any change invalidates the drawable. setContents groups the
 * sibling path contents by the trim that applies to them. draw sets up the paint from the current
 * animation values and strokes each group, cutting trimmed groups down to the requested part of
 * their combined length. getBounds and draw reuse the same scratch Path and PathMeasure fields, so
 * each call overwrites what the previous one left there.
 */
package app.renvovex.drawing;

import render.AdventureDependencies;
import render.CompositionDrawable;

import animation.DropShadowAnimation;
import animation.FloatKeyframeAnimation;
import animation.IntegerKeyframeAnimation;
import animation.KeyframeAnimation;
import animation.UpdateListener;
import animation.ValueCallbackAnimation;

import graphics.GraphicsUtils;
import graphics.MiscUtils;

import keypath.KeyPath;

import layer.BaseLayer;

import model.AnimatableFloatValue;
import model.AnimatableIntegerValue;

import paint.FlagPaint;

import value.ValueCallback;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStrokeContent implements UpdateListener, KeyPathElement, RenderableContent {
    /**
     * Set only through addValueCallback with the color filter key; while it is present, draw
     * copies its value into the paint's color filter.
     */
    public ValueCallbackAnimation colorFilterAnimation;
    /**
     * Built from the opacity value, not a color; draw reads it as an integer percentage and
     * divides it by 100.
     */
    public final KeyframeAnimation colorAnimation;
    public KeyframeAnimation blurAnimation;
    /**
     * Blur radius used in the previous draw, so draw can skip rebuilding the mask filter when the
     * radius has not changed.
     */
    public float lastBlurRadius;
    public final CompositionDrawable lottieDrawable;
    public final FloatKeyframeAnimation offsetAnimation;
    public DropShadowAnimation dropShadowAnimation;
    public final ArrayList dashPatternAnimations;
    /**
     * Scratch array with one slot per dash animation; draw refills it and hands it to a new
     * DashPathEffect.
     */
    public final float[] dashPatternValues;
    public final PathMeasure pathMeasure;
    public final Path path;
    public final Path trimmedPath;
    public final RectF bounds;
    public final BaseLayer layer;
    /**
     * ContentGroup list built by setContents; each group holds the path contents that share one
     * trim, or no trim.
     */
    public final ArrayList pathGroups;
    public final FlagPaint paint;
    public final FloatKeyframeAnimation widthAnimation;

    /**
     * Cap, join and miter limit are fixed on the paint here, while width, opacity, dashes and
     * offset are read again on each draw. A null offset makes dashes start at offset zero, and the
     * list holds the dash pattern values in order.
     */
    public BaseStrokeContent(CompositionDrawable drawable, BaseLayer baseLayer, Paint.Cap cap, Paint.Join join, float miterLimit, AnimatableIntegerValue opacity, AnimatableFloatValue width, List list, AnimatableFloatValue offset) {
        FlagPaint paint = new FlagPaint(1);
        this.paint = paint;
        this.lastBlurRadius = 0.0f;
        this.pathMeasure = new PathMeasure();
        this.path = new Path();
        this.trimmedPath = new Path();
        this.bounds = new RectF();
        this.pathGroups = new ArrayList();
        this.lottieDrawable = drawable;
        this.layer = baseLayer;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        this.colorAnimation = opacity.createAnimation();
        FloatKeyframeAnimation widthKeyframes = (FloatKeyframeAnimation) width.createAnimation();
        this.widthAnimation = widthKeyframes;
        if (offset == null) {
            this.offsetAnimation = null;
        } else {
            this.offsetAnimation = (FloatKeyframeAnimation) offset.createAnimation();
        }
        // The animation list and the value array have the same size, so draw can index both with
        // one counter.
        this.dashPatternAnimations = new ArrayList(list.size());
        this.dashPatternValues = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            this.dashPatternAnimations.add(((AnimatableFloatValue) list.get(i)).createAnimation());
        }
        // Registering with the layer lets the layer advance these animations as its progress
        // changes; adding this object as a listener afterwards makes each change call
        // onValueChanged.
        baseLayer.addAnimation(this.colorAnimation);
        baseLayer.addAnimation(widthKeyframes);
        for (int i2 = 0; i2 < this.dashPatternAnimations.size(); i2++) {
            baseLayer.addAnimation((KeyframeAnimation) this.dashPatternAnimations.get(i2));
        }
        FloatKeyframeAnimation offsetKeyframes = this.offsetAnimation;
        if (offsetKeyframes != null) {
            baseLayer.addAnimation(offsetKeyframes);
        }
        this.colorAnimation.addUpdateListener(this);
        this.widthAnimation.addUpdateListener(this);
        for (int i3 = 0; i3 < list.size(); i3++) {
            ((KeyframeAnimation) this.dashPatternAnimations.get(i3)).addUpdateListener(this);
        }
        KeyframeAnimation offsetListenerTarget = this.offsetAnimation;
        if (offsetListenerTarget != null) {
            offsetListenerTarget.addUpdateListener(this);
        }
        // Blur and drop-shadow animations exist only when the layer carries those effects, which
        // is why draw and addValueCallback check them for null.
        if (baseLayer.getBlurEffect() != null) {
            KeyframeAnimation blurKeyframes = ((AnimatableFloatValue) baseLayer.getBlurEffect().radius).createAnimation();
            this.blurAnimation = blurKeyframes;
            blurKeyframes.addUpdateListener(this);
            baseLayer.addAnimation(this.blurAnimation);
        }
        if (baseLayer.getDropShadowEffect() != null) {
            this.dropShadowAnimation = new DropShadowAnimation(this, baseLayer, baseLayer.getDropShadowEffect());
        }
    }

    @Override
    public final void onValueChanged() {
        // Any change in an animated value asks the drawable to redraw, so the next draw picks up
        // the new stroke values.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        // The first list is scanned from end to start, so trimPathBefore ends up as the
        // lowest-index trim whose type is 2; it applies to paths in the second list that no later
        // trim claims.
        TrimPathContent trimPathBefore = null;
        for (int size = list.size() - 1; size >= 0; size--) {
            DrawingContent content = (DrawingContent) list.get(size);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.type == 2) {
                    trimPathBefore = trimPath;
                }
            }
        }
        if (trimPathBefore != null) {
            trimPathBefore.addListener(this);
        }
        ContentGroup contentGroup = null;
        // Walking the second list backwards, each type-2 trim closes the current group and opens
        // its own, and paths met after it in the walk join it. For [P1, T, P2] the result is a
        // group of P2 under trimPathBefore (which may be null, meaning untrimmed) and a group of
        // P1 under T. Each group stores its contents in reverse list order.
        for (int size2 = list2.size() - 1; size2 >= 0; size2--) {
            DrawingContent content = (DrawingContent) list2.get(size2);
            if (content instanceof TrimPathContent && ((TrimPathContent) content).type == 2) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (contentGroup != null) {
                    this.pathGroups.add(contentGroup);
                }
                contentGroup = new ContentGroup(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof PathContent) {
                if (contentGroup == null) {
                    contentGroup = new ContentGroup(trimPathBefore);
                }
                contentGroup.contents.add((PathContent) content);
            }
        }
        // Flushes the last open group; when the list has no paths and no type-2 trims, nothing is
        // added.
        if (contentGroup != null) {
            this.pathGroups.add(contentGroup);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        this.path.reset();
        for (int i = 0; i < this.pathGroups.size(); i++) {
            ContentGroup contentGroup = (ContentGroup) this.pathGroups.get(i);
            for (int i2 = 0; i2 < contentGroup.contents.size(); i2++) {
                this.path.addPath(((PathContent) contentGroup.contents.get(i2)).getPath(), matrix);
            }
        }
        this.path.computeBounds(this.bounds, false);
        float strokeWidth = this.widthAnimation.getFloatValue();
        RectF rectF2 = this.bounds;
        // The bounds grow by half the stroke width on each side and then by one more unit; path
        // bounds 10..50 with width 4 become 8..52 and are reported as 7..53.
        float halfWidth = strokeWidth / 2.0f;
        rectF2.set(rectF2.left - halfWidth, rectF2.top - halfWidth, rectF2.right + halfWidth, rectF2.bottom + halfWidth);
        rectF.set(this.bounds);
        rectF.set(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        // The first four slots of the shared point buffer are overwritten with two points before
        // they are mapped through the matrix.
        float[] points = (float[]) GraphicsUtils.POINT_BUFFER.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = 37394.73f;
        points[3] = 39575.234f;
        matrix.mapPoints(points);
        // Nothing is visible when the matrix collapses the content to a line
        if (points[0] == points[2] || points[1] == points[3]) {
            return;
        }
        IntegerKeyframeAnimation opacityKeyframes = (IntegerKeyframeAnimation) this.colorAnimation;
        // Alpha combines the parent alpha with the opacity percentage: parent 255 and opacity 50
        // give 255/255*50/100*255 = 127.5, truncated to 127. The clamp below then keeps the result
        // within 0..255.
        int alpha = (int) (((parentAlpha / 255.0f) * opacityKeyframes.getIntValue(opacityKeyframes.keyframes.getCurrentKeyframe(), opacityKeyframes.getInterpolatedProgress())) / 100.0f * 255.0f);
        PointF point = MiscUtils.SHARED_POINT;
        this.paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        // The stroke width is multiplied by the matrix scale so it stays in proportion to the
        // transformed path; a zero or negative result skips drawing entirely.
        this.paint.setStrokeWidth(this.widthAnimation.getFloatValue() * GraphicsUtils.getScale(matrix));
        if (this.paint.getStrokeWidth() <= 0.0f) {
            return;
        }
        // Even slots are dash lengths, held to at least 1, and odd slots are gaps, held to at
        // least 0.1, before scaling; [0.5, 0] at scale 2 becomes [2, 0.2]. The dash offset is
        // scaled by the same factor.
        if (!this.dashPatternAnimations.isEmpty()) {
            float scale = GraphicsUtils.getScale(matrix);
            for (int i2 = 0; i2 < this.dashPatternAnimations.size(); i2++) {
                this.dashPatternValues[i2] = ((Float) ((KeyframeAnimation) this.dashPatternAnimations.get(i2)).getValue()).floatValue();
                if (i2 % 2 == 0) {
                    if (this.dashPatternValues[i2] < 1.0f) {
                        this.dashPatternValues[i2] = 1.0f;
                    }
                } else {
                    if (this.dashPatternValues[i2] < 0.1f) {
                        this.dashPatternValues[i2] = 0.1f;
                    }
                }
                this.dashPatternValues[i2] = this.dashPatternValues[i2] * scale;
            }
            KeyframeAnimation offsetKeyframes = this.offsetAnimation;
            this.paint.setPathEffect(new DashPathEffect(this.dashPatternValues, offsetKeyframes == null ? 0.0f : ((Float) offsetKeyframes.getValue()).floatValue() * scale));
        }
        ValueCallbackAnimation filterAnimation = this.colorFilterAnimation;
        if (filterAnimation != null) {
            this.paint.setColorFilter((ColorFilter) filterAnimation.getValue());
        }
        KeyframeAnimation blurKeyframes = this.blurAnimation;
        // A radius of 0 removes the mask filter, and an unchanged nonzero radius leaves the
        // current filter in place. A new radius builds a filter with half that radius (10 gives 5)
        // and stores it on the layer, so another content of the same layer with the same radius
        // reuses it.
        if (blurKeyframes != null) {
            float blurRadius = ((Float) blurKeyframes.getValue()).floatValue();
            if (blurRadius == 0.0f) {
                this.paint.setMaskFilter(null);
            } else if (blurRadius != this.lastBlurRadius) {
                BaseLayer baseLayer = this.layer;
                BlurMaskFilter blurMaskFilter;
                // The layer caches the filter for the last blur radius
                if (baseLayer.blurMaskFilterRadius == blurRadius) {
                    blurMaskFilter = baseLayer.blurMaskFilter;
                } else {
                    blurMaskFilter = new BlurMaskFilter(blurRadius / 2.0f, BlurMaskFilter.Blur.NORMAL);
                    baseLayer.blurMaskFilter = blurMaskFilter;
                    baseLayer.blurMaskFilterRadius = blurRadius;
                }
                this.paint.setMaskFilter(blurMaskFilter);
            }
            this.lastBlurRadius = blurRadius;
        }
        DropShadowAnimation shadow = this.dropShadowAnimation;
        if (shadow != null) {
            shadow.applyTo(this.paint);
        }
        // Each group is drawn separately; its contents were stored reversed by setContents, so
        // walking them from the end restores the original list order.
        for (int i3 = 0; i3 < this.pathGroups.size(); i3++) {
            ContentGroup contentGroup = (ContentGroup) this.pathGroups.get(i3);
            if (contentGroup.trimPath != null) {
                this.path.reset();
                for (int size = contentGroup.contents.size() - 1; size >= 0; size--) {
                    this.path.addPath(((PathContent) contentGroup.contents.get(size)).getPath(), matrix);
                }
                TrimPathContent trimPath = contentGroup.trimPath;
                // Trim start and end are percentages and the offset is in degrees, so 25, 75 and
                // 90 become 0.25, 0.75 and 0.25 of the length.
                float start = ((Float) trimPath.start.getValue()).floatValue() / 100.0f;
                float end = ((Float) trimPath.end.getValue()).floatValue() / 100.0f;
                float offset = ((Float) trimPath.offset.getValue()).floatValue() / 360.0f;
                // A trim covering almost the whole path draws it untrimmed
                if (!(start < 0.01f && end > 0.99f)) {
                    // The total length sums every contour of the combined path, because getLength
                    // measures only the current contour.
                    this.pathMeasure.setPath(this.path, false);
                    float length = this.pathMeasure.getLength();
                    while (this.pathMeasure.nextContour()) {
                        length += this.pathMeasure.getLength();
                    }
                    // The offset shifts the window, and trimEnd is capped at trimStart plus length
                    // minus one so the window stays shorter than one full pass. With length 100,
                    // start 0.2, end 0.5 and offset 0.1, the window is 30..60.
                    float offsetLength = offset * length;
                    float trimStart = (start * length) + offsetLength;
                    float trimEnd = Math.min((end * length) + offsetLength, (length + trimStart) - 1.0f);
                    float currentLength = 0.0f;
                    // Each path is measured on its own and placed at currentLength along the
                    // combined length. Continuing the example with paths of 40 and 60, the first
                    // is cut to 0.75..1 and the second to 0..1/3.
                    for (int size2 = contentGroup.contents.size() - 1; size2 >= 0; size2--) {
                        this.trimmedPath.set(((PathContent) contentGroup.contents.get(size2)).getPath());
                        this.trimmedPath.transform(matrix);
                        this.pathMeasure.setPath(this.trimmedPath, false);
                        float segmentLength = this.pathMeasure.getLength();
                        float wrappedEnd;
                        // The trimmed range may wrap past the end of the total length
                        if (trimEnd > length && (wrappedEnd = trimEnd - length) < currentLength + segmentLength && currentLength < wrappedEnd) {
                            GraphicsUtils.applyTrimPath(this.trimmedPath, trimStart > length ? (trimStart - length) / segmentLength : 0.0f, Math.min(wrappedEnd / segmentLength, 1.0f), 0.0f);
                            canvas.drawPath(this.trimmedPath, this.paint);
                        } else {
                            float segmentEnd = currentLength + segmentLength;
                            // Paths wholly outside the window are skipped and paths wholly inside
                            // are drawn unchanged; the rest are cut to the fraction of their own
                            // length that overlaps the window.
                            if (!(segmentEnd < trimStart) && !(currentLength > trimEnd)) {
                                if (segmentEnd <= trimEnd && trimStart < currentLength) {
                                    canvas.drawPath(this.trimmedPath, this.paint);
                                } else {
                                    GraphicsUtils.applyTrimPath(this.trimmedPath, trimStart < currentLength ? 0.0f : (trimStart - currentLength) / segmentLength, trimEnd > segmentEnd ? 1.0f : (trimEnd - currentLength) / segmentLength, 0.0f);
                                    canvas.drawPath(this.trimmedPath, this.paint);
                                }
                            }
                        }
                        // The running position advances even for skipped paths, so later paths are
                        // placed correctly.
                        currentLength += segmentLength;
                    }
                } else {
                    canvas.drawPath(this.path, this.paint);
                }
            } else {
                // An untrimmed group is drawn as one combined path.
                this.path.reset();
                for (int size3 = contentGroup.contents.size() - 1; size3 >= 0; size3--) {
                    this.path.addPath(((PathContent) contentGroup.contents.get(size3)).getPath(), matrix);
                }
                canvas.drawPath(this.path, this.paint);
            }
        }
    }

    @Override
    public void addValueCallback(ValueCallback callback, Object property) {
        PointF point = AdventureDependencies.POSITION;
        // Integer.valueOf returns a cached instance for small values, so this reference test
        // matches another 4 boxed the same way.
        if (property == Integer.valueOf(4)) {
            this.colorAnimation.setValueCallback(callback);
            return;
        }
        if (property == AdventureDependencies.STROKE_WIDTH) {
            this.widthAnimation.setValueCallback(callback);
            return;
        }
        ColorFilter colorFilter = AdventureDependencies.COLOR_FILTER;
        BaseLayer baseLayer = this.layer;
        if (property == colorFilter) {
            // The previous color filter animation is removed from the layer before it is replaced;
            // a null callback only clears it.
            ValueCallbackAnimation previousFilter = this.colorFilterAnimation;
            if (previousFilter != null) {
                baseLayer.removeAnimation(previousFilter);
            }
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            }
            ValueCallbackAnimation filterAnimation = new ValueCallbackAnimation(callback, null);
            this.colorFilterAnimation = filterAnimation;
            filterAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.colorFilterAnimation);
            return;
        }
        // When the layer had no blur effect, a callback-only animation is created here, so draw
        // starts applying a blur.
        if (property == AdventureDependencies.BLUR_RADIUS) {
            KeyframeAnimation blurKeyframes = this.blurAnimation;
            if (blurKeyframes != null) {
                blurKeyframes.setValueCallback(callback);
                return;
            }
            ValueCallbackAnimation blurCallbackAnimation = new ValueCallbackAnimation(callback, null);
            this.blurAnimation = blurCallbackAnimation;
            blurCallbackAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.blurAnimation);
            return;
        }
        Integer num = 5;
        DropShadowAnimation shadow = this.dropShadowAnimation;
        if (property == num && shadow != null) {
            shadow.color.setValueCallback(callback);
            return;
        }
        if (property == AdventureDependencies.DROP_SHADOW_OPACITY && shadow != null) {
            shadow.setOpacityCallback(callback);
            return;
        }
        if (property == AdventureDependencies.DROP_SHADOW_DIRECTION && shadow != null) {
            shadow.direction.setValueCallback(callback);
            return;
        }
        if (property == AdventureDependencies.DROP_SHADOW_DISTANCE && shadow != null) {
            shadow.distance.setValueCallback(callback);
        } else {
            if (property != AdventureDependencies.DROP_SHADOW_RADIUS || shadow == null) {
                return;
            }
            shadow.radius.setValueCallback(callback);
        }
    }
}
