/*
 * Builds an Android Path from the element's props, caches it in mPath, and pushes its fill,
 * stroke, clip, mask and dash lists into the shared PropertyApplier context while the path is
 * built. draw and getPath both go through j, which calls h to load that context, takes the path
 * from the superclass and then calls g. Once mPath is set, later calls return it without touching
 * the context. k sums the lengths of nested z0 children and caches the total in x until
 * clearCache. invalidate does nothing until a path exists; otherwise it calls clearChildCache on
 * the outermost enclosing z0.
 */
package com.horcrux.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewParent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;

import unnamed.ClipPathElement;
import unnamed.PathData;
import unnamed.DashValue;
import unnamed.PropertyApplier;

public class z0 extends g {
    /**
     * Set by l from a parsed path string.
     */
    public PathData j;
    /**
     * h reads k, l, n and o as the stop lists for the fill, stroke, clip and mask groups, and m as
     * the dash list; a null or empty list leaves its group untouched.
     */
    public ArrayList k;
    public ArrayList l;
    public ArrayList m;
    public ArrayList n;
    public ArrayList o;

    public z0(ReactContext context) {
        super(context);
    }

    public DashValue f = null;
    public DashValue g = null;

    public String h = null;
    public int i = 1;
    /**
     * NaN means k has not summed the children yet; clearCache puts it back to NaN.
     */
    public double x = Double.NaN;

    @Override
    public void clearCache() {
        x = Double.NaN;
        super.clearCache();
    }

    @Override
    public void draw(Canvas canvas, Paint paint, float opacity) {
        i(canvas);
        clip(canvas, paint);
        // When mPath is already cached, j returns it without calling h or g, so only the h/g pair
        // below runs for this draw.
        j(canvas, paint);
        h();
        b(canvas, paint, opacity);
        g();
    }

    @Override
    public final Path e(Canvas canvas, Paint paint) {
        // Delegates so that e and getPath share the same mPath cache.
        return getPath(canvas, paint);
    }

    @Override
    public Path getPath(Canvas canvas, Paint paint) {
        if (mPath != null) {
            return mPath;
        }

        i(canvas);
        return j(canvas, paint);
    }

    @Override
    public void h() {
        // ClipPathElement and y0 instances skip the reset, so their counts add to the values
        // already in the context instead of starting from zero.
        boolean shouldReset = !(this instanceof ClipPathElement) && !(this instanceof y0);
        PropertyApplier context = f();
        ReadableMap props = this.a;
        ArrayList fillStops = this.k;
        ArrayList strokeStops = this.l;
        ArrayList clipStops = this.n;
        ArrayList maskStops = this.o;
        ArrayList dashArray = this.m;
        // This -1 is appended to a group's index list each time that group is applied.
        Integer NULL = -1;
        if (shouldReset) {
            context.dashCount = 0;
            context.maskCount = 0;
            context.clipCount = 0;
            context.strokeCount = 0;
            context.fillCount = 0;
            context.dashIndex = -1;
            context.maskIndex = -1;
            context.clipIndex = -1;
            context.strokeIndex = -1;
            context.fillIndex = -1;
            context.sumV = 0;
            context.sumU = 0;
            context.sumT = 0;
            context.sumS = 0;
        }

        context.applyElement(this, props);

        // A fill list with two stops raises fillCount by 1, sets fillIndex to -1, appends -1 to
        // fillIndices, and stores the converted pairs both as the current fillPairs and as a new
        // fillHistory entry; the other groups follow the same steps.
        if (fillStops != null && fillStops.size() != 0) {
            context.fillCount++;
            context.fillIndex = -1;
            context.fillIndices.add(NULL);
            DashValue[] fillPairs = PropertyApplier.toPairs(fillStops);
            context.fillPairs = fillPairs;
            context.fillHistory.add(fillPairs);
        }

        if (strokeStops != null && strokeStops.size() != 0) {
            context.strokeCount++;
            context.strokeIndex = -1;
            context.strokeIndices.add(NULL);
            DashValue[] strokePairs = PropertyApplier.toPairs(strokeStops);
            context.strokePairs = strokePairs;
            context.strokeHistory.add(strokePairs);
        }

        if (clipStops != null && clipStops.size() != 0) {
            context.clipCount++;
            context.clipIndex = -1;
            context.clipIndices.add(NULL);
            DashValue[] clipPairs = PropertyApplier.toPairs(clipStops);
            context.clipPairs = clipPairs;
            context.clipHistory.add(clipPairs);
        }

        if (maskStops != null && maskStops.size() != 0) {
            context.maskCount++;
            context.maskIndex = -1;
            context.maskIndices.add(NULL);
            DashValue[] maskPairs = PropertyApplier.toPairs(maskStops);
            context.maskPairs = maskPairs;
            context.maskHistory.add(maskPairs);
        }

        if (dashArray != null && dashArray.size() != 0) {
            context.dashCount++;
            context.dashIndex = -1;
            context.dashIndices.add(NULL);
            // Only each DashValue's value is copied; entries with values 4 and 2 give dashes {4.0,
            // 2.0}.
            int arrayLength = dashArray.size();
            double[] dashes = new double[arrayLength];
            for (int i = 0; i < arrayLength; i++) {
                DashValue dash = (DashValue) dashArray.get(i);
                dashes[i] = dash.value;
            }

            context.dashes = dashes;
            context.dashHistory.add(dashes);
        }

        // Runs even when every list was empty.
        context.finish();
    }

    @Override
    public void invalidate() {
        // Without a cached path there is nothing stale, so neither the superclass nor any child
        // cache is touched.
        if (mPath == null) {
            return;
        }
        super.invalidate();

        // Clear the cache starting from the outermost enclosing z0
        ViewParent parent = getParent();
        ViewParent target = this;
        while (parent instanceof z0) {
            target = parent;
            parent = target.getParent();
        }
        ((z0) target).clearChildCache();
    }

    public final Path j(Canvas canvas, Paint paint) {
        if (mPath != null) {
            return mPath;
        }

        // h must fill the context before the superclass builds the path; g runs only after mPath
        // is stored.
        h();
        mPath = super.getPath(canvas, paint);
        g();
        return mPath;
    }

    // Sum over the z0 children, cached until clearCache()
    public double k(Paint paint) {
        if (!Double.isNaN(x)) {
            return x;
        }
        double len = 0d;

        // Children that are not z0 add nothing; z0 children with lengths 3 and 5 give 8, and each
        // child serves its own cached value.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof z0) {
                len = ((z0) child).k(paint) + len;
            }
        }
        x = len;
        return len;
    }

    public void l(String pathString) {
        // When no path has been built yet, the invalidate call returns at once.
        j = PathData.parse(pathString);
        invalidate();
    }
}
