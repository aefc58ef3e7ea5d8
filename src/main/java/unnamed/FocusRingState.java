/*
 * Holds the shareable drawing state for FocusRingDrawable in the Drawable.ConstantState style.
 * newDrawable wraps this state in a new drawable, and the copy constructor clones another state
 * for a separate drawable. Numeric fields start at Integer.MIN_VALUE or NaN. A copy shares the
 * delegate state and plain values. It rebuilds the shape appearance and takes fresh copies of
 * padding and the state-set array, so replacing entries in them does not touch the source.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.Arrays;

public final class FocusRingState extends Drawable.ConstantState {
   /**
    * Constant state of a wrapped drawable; getChangingConfigurations merges its configuration bits
    * in.
    */
   public Drawable.ConstantState delegateState;
   public int baseChangingConfigs = 0;
   public boolean hasOutline = false;
   public int outlineMinX = Integer.MIN_VALUE;
   public boolean hasInset = false;
   public int outlineMaxX = Integer.MIN_VALUE;
   public int outlineMinY = Integer.MIN_VALUE;
   public int outlineMaxY = Integer.MIN_VALUE;
   public int outlineWidth = Integer.MIN_VALUE;
   /**
    * Each float inset and the stroke width start at NaN and sit next to an int field of the same
    * name plus Attr that starts at Integer.MIN_VALUE.
    */
   public float insetLeft = Float.NaN;
   public int insetLeftAttr = Integer.MIN_VALUE;
   public float insetTop = Float.NaN;
   public int insetTopAttr = Integer.MIN_VALUE;
   public float insetRight = Float.NaN;
   public int insetRightAttr = Integer.MIN_VALUE;
   public float insetBottom = Float.NaN;
   public int insetBottomAttr = Integer.MIN_VALUE;
   public float strokeWidth = Float.NaN;
   public int strokeWidthAttr = Integer.MIN_VALUE;
   public ShapeSpec shapeAppearance;
   public int shapeWidth;
   public int shapeHeight;
   public Rect padding;
   public int[] stateSet;

   /**
    * A null source leaves every field at its initial value, with the state set pointing at
    * FocusRingDrawable.y.
    */
   public FocusRingState(FocusRingState other) {
      this.shapeAppearance = null;
      this.shapeWidth = Integer.MIN_VALUE;
      this.shapeHeight = Integer.MIN_VALUE;
      this.padding = null;
      // This default is the shared array FocusRingDrawable.y itself, not a copy; with a non-null
      // source it is replaced below by a copy of the source's array.
      this.stateSet = FocusRingDrawable.y;
      if (other != null) {
         this.delegateState = other.delegateState;
         this.baseChangingConfigs = other.baseChangingConfigs;
         this.hasOutline = other.hasOutline;
         this.outlineMinX = other.outlineMinX;
         this.hasInset = other.hasInset;
         this.outlineMaxX = other.outlineMaxX;
         this.outlineMinY = other.outlineMinY;
         this.outlineMaxY = other.outlineMaxY;
         this.outlineWidth = other.outlineWidth;
         this.insetLeft = other.insetLeft;
         this.insetLeftAttr = other.insetLeftAttr;
         this.insetTop = other.insetTop;
         this.insetTopAttr = other.insetTopAttr;
         this.insetRight = other.insetRight;
         this.insetRightAttr = other.insetRightAttr;
         this.insetBottom = other.insetBottom;
         this.insetBottomAttr = other.insetBottomAttr;
         this.strokeWidth = other.strokeWidth;
         this.strokeWidthAttr = other.strokeWidthAttr;
         this.shapeWidth = other.shapeWidth;
         this.shapeHeight = other.shapeHeight;
         ShapeSpec otherShapeAppearance = other.shapeAppearance;
         // A single shape is rebuilt through its builder and a state-based shape is rebuilt array
         // by array; any other kind, including null, is shared as is.
         if (otherShapeAppearance instanceof SingleShapeSpec) {
            this.shapeAppearance = ((SingleShapeSpec)otherShapeAppearance).toBuilder().build();
         } else if (otherShapeAppearance instanceof StateShapeSpec) {
            StateShapeSpec multiShapeModel = (StateShapeSpec)otherShapeAppearance;
            StateShapeBuilder multiShapeBuilder = new StateShapeBuilder(8, (byte)0);
            multiShapeBuilder.count = multiShapeModel.stateCount;
            multiShapeBuilder.defaultIndex = multiShapeModel.defaultIndex;
            multiShapeBuilder.stateSpecs = new int[multiShapeModel.stateSpecs.length][];
            multiShapeBuilder.shapes = new SingleShapeSpec[multiShapeModel.shapes.length];
            // Only the first count entries are copied, into arrays as long as the source arrays;
            // source arrays of length 8 with stateCount 3 give new arrays of length 8 holding 3
            // entries. The shape objects themselves are shared, not cloned.
            System.arraycopy(multiShapeModel.stateSpecs, 0, multiShapeBuilder.stateSpecs, 0, multiShapeBuilder.count);
            System.arraycopy(multiShapeModel.shapes, 0, multiShapeBuilder.shapes, 0, multiShapeBuilder.count);
            StateShapeSpec none = null;
            // When the count is zero, no StateShapeSpec is built and the shape appearance becomes
            // null.
            StateShapeSpec copiedMultiShapeModel = multiShapeBuilder.count != 0 ? new StateShapeSpec(multiShapeBuilder) : none;
            this.shapeAppearance = copiedMultiShapeModel;
         } else {
            this.shapeAppearance = otherShapeAppearance;
         }

         if (other.padding != null) {
            this.padding = new Rect(other.padding);
         }

         // other.stateSet must be non-null here, or the copy throws.
         this.stateSet = Arrays.copyOf(other.stateSet, other.stateSet.length);
      }

   }

   @Override
   public final int getChangingConfigurations() {
      int delegateConfigs;
      if (this.delegateState != null) {
         delegateConfigs = this.delegateState.getChangingConfigurations();
      } else {
         delegateConfigs = 0;
      }

      return delegateConfigs | this.baseChangingConfigs;
   }

   @Override
   public final Drawable newDrawable() {
      // Passes null resources; the overload below passes the given Resources.
      return new FocusRingDrawable(this, null);
   }

   @Override
   public final Drawable newDrawable(Resources res) {
      return new FocusRingDrawable(this, res);
   }
}
