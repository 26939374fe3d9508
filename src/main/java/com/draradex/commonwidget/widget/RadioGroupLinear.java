package com.draradex.commonwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * LinearLayout that keeps one checked CompoundButton among descendants at any depth. The add-time
 * walk does not enter a nested RadioGroupLinear.
 */
public class RadioGroupLinear extends LinearLayout
{
    /**
     * -1 and View.NO_ID are the same value and are used interchangeably.
     */
    private int mCheckedId = -1;
    /**
     * Id checked before the latest setCheckedId call; it is updated even when no listener is
     * notified.
     */
    private int mLastCheckedId = -1;

    public int getLastCheckedId()
    {
        return mLastCheckedId;
    }

    /**
     * Set while this class changes button states itself, so CheckedStateTracker ignores the checks
     * it causes.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private RadioGroupLinear.PassThroughHierarchyChangeListener mPassThroughListener;

    // internal listener used to manage the group of RadioButtons
    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;

    /**
     * {@inheritDoc}
     */
    public RadioGroupLinear( Context context )
    {
        super(context);
        init();
    }

    /**
     * {@inheritDoc}
     */
    public RadioGroupLinear( Context context, AttributeSet attrs )
    {
        super(context, attrs);
        init();

    }

    /**
     * Returns the view itself if it is a CompoundButton, otherwise the first one found
     * depth-first, or null.
     */
    private static CompoundButton findCompoundButton( View v )
    {
        if ( v instanceof CompoundButton ) {
            return (CompoundButton) v;
        }
        if ( v instanceof ViewGroup && !( v instanceof RadioGroupLinear ) ) {
            ViewGroup vg = (ViewGroup) v;
            int count = vg.getChildCount();
            for ( int i = 0; i < count; i++ ) {
                View child = vg.getChildAt(i);
                CompoundButton ret = findCompoundButton(child);
                if ( ret != null ) {
                    return ret;
                }
            }
            return null;
        }
        if ( v instanceof RadioGroupLinear ) {
            return null;
        }
        return null;
    }

    private void init()
    {
        mCheckedId = View.NO_ID;
        mChildOnCheckedChangeListener = new CheckedStateTracker();
        mPassThroughListener = new RadioGroupLinear.PassThroughHierarchyChangeListener();
        super.setOnHierarchyChangeListener(mPassThroughListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnHierarchyChangeListener( OnHierarchyChangeListener listener )
    {
        // the user listener is delegated to our pass-through listener
        mPassThroughListener.mOnHierarchyChangeListener = listener;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // mCheckedId is set here only if a checked button was found while children were added. Its
        // state is reapplied with the tracker muted, then the listener is told.
        if ( mCheckedId != View.NO_ID ) {
            mProtectFromCheckedChange = true;
            setCheckedStateForView(mCheckedId, true);
            mProtectFromCheckedChange = false;
            setCheckedId(mCheckedId, true);
        }
    }

    /**
     * Each CompoundButton gets the tracker. A button already checked becomes the selection and
     * unchecks the previous one, so among several pre-checked buttons the last one walked wins.
     */
    private void addAllComponentButton( View child )
    {
        if ( child instanceof CompoundButton ) {
            CompoundButton button = (CompoundButton) child;
            if ( button.isChecked() ) {
                mProtectFromCheckedChange = true;
                if ( mCheckedId != View.NO_ID ) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId(), true);
            }
            // Attached after the checked state is handled, so that handling does not pass through
            // the tracker.
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
        }
        if ( child instanceof RadioGroupLinear ) return;
        if ( child instanceof ViewGroup ) {
            ViewGroup viewgroup = (ViewGroup) child;
            int size = viewgroup.getChildCount();
            for ( int i = 0; i < size; i++ ) {
                View view = viewgroup.getChildAt(i);
                addAllComponentButton(view);
            }
        }
    }

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     *
     * <p>
     * This library overrides this method to provide a different implementation
     * on how children of this viewgroup are added. When a child is added,
     * this library will try to find {@link CompoundButton}'s embedded
     * inside the child. For every discovered compound button, a
     * {@link CompoundButton.OnCheckedChangeListener} will be attached to them.
     * </p>
     */
    @Override
    public void addView( View child, int index, ViewGroup.LayoutParams params )
    {
        // CheckedStateTracker的监听在这里
        addAllComponentButton(child);
        // Buttons are wired before the child is attached. The unchecking in the walk can therefore
        // only reach buttons added earlier.
        super.addView(child, index, params);
    }

    private boolean isCheckedBySet = false;

    /**
     * Works like check(), but OnCheckedChangeListener is not called, either here or through
     * CheckedStateTracker, which reads isCheckedBySet.
     */
    public void checkBySet( final int id )
    {
        isCheckedBySet = true;
        // Reselecting the current id is a no-op that clears the flag again; -1 always goes on.
        if ( id != -1 && ( id == mCheckedId ) ) {
            isCheckedBySet = false;
            return;
        }

        if ( mCheckedId != -1 ) {
            setCheckedStateForView(mCheckedId, false);
        }

        if ( id != -1 ) {
            mProtectFromCheckedChange = true;
            setCheckedStateForView(id, true);
            mProtectFromCheckedChange = false;
        }

        setCheckedId(id, false);
        isCheckedBySet = false;
    }

    /**
     * <p>
     * Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking {@link #clearCheck()}.
     * </p>
     *
     * @param id
     *            the unique id of the radio button to select in this group
     * @see #getCheckedRadioButtonId()
     * @see #clearCheck()
     */
    public void check( final int id )
    {
        // don't even bother
        if ( id != -1 && ( id == mCheckedId ) ) {
            // -1 never returns here, so clearing an empty selection still notifies the listener
            // with -1.
            return;
        }

        if ( mCheckedId != -1 ) {
            setCheckedStateForView(mCheckedId, false);
        }

        if ( id != -1 ) {
            mProtectFromCheckedChange = true;
            setCheckedStateForView(id, true);
            mProtectFromCheckedChange = false;
        }

        setCheckedId(id, true);
    }

    private void setCheckedId( int id, boolean isNeedListener )
    {
        // The previous id is recorded before it is overwritten. The listener gets the new id only
        // when isNeedListener is true.
        mLastCheckedId = mCheckedId;
        mCheckedId = id;
        if ( mOnCheckedChangeListener != null && isNeedListener ) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView( int viewId, boolean isChecked )
    {
        // findViewById searches the whole subtree, so button ids must be unique within the group.
        // A missing id or a non-CompoundButton is ignored.
        View checkedView = findViewById(viewId);
        if ( checkedView != null && checkedView instanceof CompoundButton ) {
            ( (CompoundButton) checkedView ).setChecked(isChecked);
        }
    }

    /**
     * <p>
     * Clears the radio button selection.
     * </p>
     */
    public void clearCheck()
    {
        check(-1);
    }

    @Override
    public RadioGroupLinear.LayoutParams
    generateLayoutParams( AttributeSet attrs )
    {
        return new RadioGroupLinear.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams( ViewGroup.LayoutParams layoutParams )
    {
        return layoutParams instanceof RadioGroupLinear.LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams
    generateDefaultLayoutParams()
    {
        return new RadioGroupLinear.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * <p>
     * Returns the identifier of the selected RadioGroupLinear button in this
     * RadioGroupLinear. Upon empty selection, the returned value is -1.
     * </p>
     *
     * @return the unique id of the selected RadioGroupLinear button in this
     *         RadioGroupLinear
     * @see #check(int)
     * @see #clearCheck()
     * @see #setOnCheckedChangeListener(OnCheckedChangeListener)
     */
    public int getCheckedRadioButtonId()
    {
        return mCheckedId;
    }

    /**
     * <p>
     * Register a callback to be invoked when the checked RadioGroupLinear
     * button changed in this group.
     * </p>
     *
     * @param listener
     *            the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(
            RadioGroupLinear.OnCheckedChangeListener listener )
    {
        mOnCheckedChangeListener = listener;
    }

    /**
     * <p>
     * This set of layout parameters defaults the width and the height of the
     * children to {@link #WRAP_CONTENT} when they are not specified in the XML
     * file. Otherwise, this class uses the value read from the XML file.
     * </p>
     */
    public static class LayoutParams extends LinearLayout.LayoutParams
    {
        public LayoutParams( Context c, AttributeSet attrs )
        {
            super(c, attrs);
        }

        public LayoutParams( int w, int h )
        {
            super(w, h);
        }

        public LayoutParams( int w, int h, float initWeight )
        {
            super(w, h, initWeight);
        }

        public LayoutParams( ViewGroup.LayoutParams p )
        {
            super(p);
        }

        public LayoutParams( MarginLayoutParams source )
        {
            super(source);
        }

        @Override
        protected void setBaseAttributes( TypedArray a,
                                          int widthAttribute, int heightAttribute )
        {
            // A missing layout_width or layout_height falls back to WRAP_CONTENT instead of the
            // exception the base LayoutParams raises.
            if ( a.hasValue(widthAttribute) ) {
                width = a.getLayoutDimension(widthAttribute, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if ( a.hasValue(heightAttribute) ) {
                height = a.getLayoutDimension(heightAttribute, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * <p>
     * Interface definition for a callback to be invoked when the checked
     * radio button changed in this group.
     * </p>
     */
    public interface OnCheckedChangeListener
    {
        /**
         * <p>
         * Called when the checked radio button has changed. When the
         * selection is cleared, checkedId is -1.
         * </p>
         *
         * @param group
         *            the group in which the checked radio button has
         *            changed
         * @param checkedId
         *            the unique identifier of the newly checked radio
         *            button
         */
        void onCheckedChanged( RadioGroupLinear group, int checkedId );
    }

    private class CheckedStateTracker
            implements CompoundButton.OnCheckedChangeListener
    {
        @Override
        public void onCheckedChanged(
                CompoundButton buttonView, boolean isChecked )
        {
            // Unchecks are ignored, so after a button is unchecked directly, mCheckedId still
            // holds its id.
            if ( !isChecked ) return;
            // prevents from infinite recursion
            if ( mProtectFromCheckedChange ) {
                return;
            }
            // Muted so that unchecking the previous button does not re-enter this handler.
            mProtectFromCheckedChange = true;
            if ( mCheckedId != -1 && mCheckedId != buttonView.getId() ) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            int id = buttonView.getId();
            // isCheckedBySet is true only inside checkBySet, which keeps that path silent.
            if ( isCheckedBySet ) {
                setCheckedId(id, false);
            } else {
                setCheckedId(id, true);
            }

        }
    }

    /**
     * <p>
     * A pass-through listener acts upon the events and dispatches them to
     * another listener. This allows this layout to set its own internal
     * hierarchy change listener without preventing the user to setup his.
     * </p>
     */
    private class PassThroughHierarchyChangeListener
            implements ViewGroup.OnHierarchyChangeListener
    {
        private OnHierarchyChangeListener mOnHierarchyChangeListener;

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewAdded( View parent, View child )
        {
            // Only direct children are handled. A button without an id gets a generated one so
            // findViewById can reach it.
            if ( parent == RadioGroupLinear.this ) {

                CompoundButton button = findCompoundButton(child);
                if ( button != null ) {
                    if ( button.getId() == View.NO_ID ) {
                        button.setId(View.generateViewId());
                    }
                    button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
                }
            }

            if ( mOnHierarchyChangeListener != null ) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewRemoved( View parent, View child )
        {
            if ( parent == RadioGroupLinear.this ) {
                CompoundButton button = findCompoundButton(child);
                if ( button != null ) {
                    // The removed button stops driving the selection; mCheckedId is not cleared.
                    button.setOnCheckedChangeListener(null);
                }
            }

            if ( mOnHierarchyChangeListener != null ) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }
}
