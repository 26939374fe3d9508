/*
 * Builds a toolbar with up to three slots (left, middle, right), each filled with a button, image
 * button or text view, all laid out inside one RelativeLayout. The constructor reads every slot's
 * text, size, color, drawable, widget type and visibility from XML attributes into fields, then
 * calls init once. init hands each visible slot to addWidget, which creates the widget by
 * reflection, styles it and records it in the view fields. The text setters and getters act on
 * those recorded views afterwards. A click on a slot calls a method named onLeftClick, onMidClick
 * or onRightClick on the hosting Activity.
 */
package com.draradex.commonwidget.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draradex.commonutil.apputil.CompatUtil;
import com.draradex.commonutil.javautil.ReflectUtil;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonwidget.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SubToolbar extends FrameLayout {

    /**
     * The left and right padding for this toolbar. (dip)
     */
    public static int mPaddingLeftAndRight = 4;

    /**
     * Text sizes in pixels
     */
    private int leftTextSize = 16;
    private int midTextSize = 17;
    private int rightTextSize = 16;

    private Drawable mToolbarBackgroundDrawable; // Background image


    /**
     * Widget type
     */
    private int leftWidgetType = ComponentType.WIDGET_TYPE_BUTTON;
    /**
     * These starting values are always replaced in the constructor, where each slot falls back to
     * WIDGET_TYPE_BUTTON when its attribute is absent.
     */
    private int midWidgetType = ComponentType.WIDGET_TYPE_TEXTVIEW;
    private int rightWidgetType = ComponentType.WIDGET_TYPE_BUTTON;


    /**
     * Set in addWidget only when the slot's widget is a TextView, which includes SubButton. A
     * hidden slot or an image button leaves the field null, so the matching text setters do
     * nothing and the getters return null.
     */
    private TextView mTvLeft;
    private TextView mTvMid;
    private TextView mTvMid1;
    private TextView mTvMid2;
    /**
     * Holds the right widget whatever its type, so its visibility can be changed even when it is
     * an image button and mTvRight is null.
     */
    private View rightView;
    private TextView mTvRight;

    /**
     * Read only once, by init during construction, so changing them later adds or removes no
     * views.
     */
    private boolean isShowLeft=true,isShowMid=true,isShowRight=true;


    private ColorStateList leftTextColor, midTextColor, rightTextColor;

    private String leftStr, midStr, rightStr;

    /**
     * What each drawable does depends on the slot's widget: a button uses it as its background, an
     * image button as its image, and a plain text view ignores it.
     */
    private Drawable leftDrawalbe, midDrawable, rightDrawable;

    /**
     * midLayout resource id
     */
    private int midViewGroupLayout;

    /**
     * isIncludeFontPadding tag
     */
    private boolean isIncludeFontPadding = false;


    public SubToolbar(Context context) {
        this(context, null);
    }

    /**
     * Custom attr of Subtoolbar
     * @param context
     * @param attrs
     */
    public SubToolbar(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so only the XML attributes and the theme supply
        // values.
        super(context, attrs, 0);
        // Read attributes from xml
        Resources.Theme theme = context.getTheme();
        // With attrs null, as from the one-argument constructor, no attributes are found and every
        // field keeps the fallback passed to its getter.
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.SubToolBar, 0, 0);

        try { // Read background
            mToolbarBackgroundDrawable = a.getDrawable(R.styleable.SubToolBar_backgroundDrawable);

            // isShow
            isShowLeft=a.getBoolean(R.styleable.SubToolBar_isLeftShow,true);
            isShowMid=a.getBoolean(R.styleable.SubToolBar_isMidShow,true);
            isShowRight=a.getBoolean(R.styleable.SubToolBar_isRightShow,true);

            // Strings
            leftStr = a.getString(R.styleable.SubToolBar_leftText);
            midStr = a.getString(R.styleable.SubToolBar_midText);
            rightStr = a.getString(R.styleable.SubToolBar_rightText);

            // Text SIze
            leftTextSize = a.getDimensionPixelSize(R.styleable.SubToolBar_leftTextSize, leftTextSize);
            // The fallbacks are the field values, taken directly as pixel counts rather than
            // converted from sp.
            midTextSize = a.getDimensionPixelSize(R.styleable.SubToolBar_midTextSize, midTextSize);
            rightTextSize = a.getDimensionPixelSize(R.styleable.SubToolBar_rightTextSize, rightTextSize);

            // Text Color
            leftTextColor = a.getColorStateList(R.styleable.SubToolBar_leftTextColor);
            midTextColor = a.getColorStateList(R.styleable.SubToolBar_midTextColor);
            rightTextColor = a.getColorStateList(R.styleable.SubToolBar_rightTextColor);

            // Drawable
            leftDrawalbe = a.getDrawable(R.styleable.SubToolBar_leftDrawable);
            midDrawable = a.getDrawable(R.styleable.SubToolBar_midDrawable);
            rightDrawable = a.getDrawable(R.styleable.SubToolBar_rightDrawable);

            // Widget Type
            leftWidgetType = a.getInt(R.styleable.SubToolBar_leftWidgetType, ComponentType.WIDGET_TYPE_BUTTON);
            midWidgetType = a.getInt(R.styleable.SubToolBar_midWidgetType, ComponentType.WIDGET_TYPE_BUTTON);
            rightWidgetType = a.getInt(R.styleable.SubToolBar_rightWidgetType, ComponentType.WIDGET_TYPE_BUTTON);

            // Mid ViewGroup
            midViewGroupLayout = a.getResourceId(R.styleable.SubToolBar_midLayoutResource,-1);
            // The middle size is set again only when the attribute is missing, replacing the
            // 17-pixel fallback with 18sp converted to pixels for this context.
            if (!a.hasValue(R.styleable.SubToolBar_midTextSize)) midTextSize = SizeUtils.sp2px(context, 18);


            isIncludeFontPadding = a.getBoolean(R.styleable.SubToolBar_isTextIncludeFontPadding, false);


        } finally {
            // Recycled in finally so the shared TypedArray is returned even if reading an
            // attribute throws.
            a.recycle();
        }

        // Must run after the attributes are read, because init builds every widget from these
        // fields.
        init();
    }


    /**
     * A fixed pixel height in the layout params is used instead of the parent's spec, keeping only
     * the parent's mode. The params must exist. Otherwise the parent's spec is used as is.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is taken from the layout params when it is a fixed size
        int height = getLayoutParams().height;
        // For example, a layout height of 48px with a parent spec of AT_MOST 200 becomes AT_MOST
        // 48. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so in those cases the parent's
        // spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)) : heightMeasureSpec);
    }


    public void setRightViewVisiable(int visiablity){
        // Does nothing when the right slot was hidden or its widget could not be created.
        if(rightView!=null)rightView.setVisibility(visiablity);
    }

    public void setMidText1(String midText1){
        if(mTvMid1!=null)mTvMid1.setText(midText1);
    }

    public void setMidText2(String midText2){
        if(mTvMid2!=null)mTvMid2.setText(midText2);
    }

    public void setMidText2Visiable(int visible) {
        if(mTvMid2!=null)mTvMid2.setVisibility(visible);
    }

    public  void setMidText1Size(int sp){
        if(mTvMid1!=null)mTvMid1.setTextSize(sp);
    }

    public String getMidText() {
        // Returns null rather than an empty string when the middle slot holds no TextView.
        if(mTvMid!=null)return mTvMid.getText().toString();
        return null;
    }

    public String getMidText1() {
        if(mTvMid1!=null)return mTvMid1.getText().toString();
        return null;
    }

    public String getMidText2() {
        if(mTvMid2!=null)return mTvMid2.getText().toString();
        return null;
    }

    public void setMidText(String midText) {
        if(mTvMid!=null)mTvMid.setText(midText);
    }

    public void setRightText(String rightText) {
        if(mTvRight!=null)mTvRight.setText(rightText);
    }

    public void setLeftText(String text) {
        if(mTvLeft!=null)mTvLeft.setText(text);
    }

    private void init() {
        // Create a main layout
         Context context = getContext();
        // A single RelativeLayout wraps the slots so that alignment rules can pin them to the left
        // edge, the centre and the right edge.
        RelativeLayout viewGroup = new RelativeLayout(context);
        if (null != mToolbarBackgroundDrawable) {
            // Set custom background
            CompatUtil.setViewBackGround(viewGroup, mToolbarBackgroundDrawable);
        } else {

            // Set Default background
            viewGroup.setBackgroundResource(R.drawable.bottom_shadow_rect_gray);
        }

        // Main Layout Params
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The static dip value is converted for this context at build time. Changing
        // mPaddingLeftAndRight affects every toolbar built afterwards, not ones that already
        // exist.
        viewGroup.setPadding(SizeUtils.dip2px(context, mPaddingLeftAndRight), 0, SizeUtils.dip2px(context, mPaddingLeftAndRight), 0);

        // Set Left View
        if (isShowLeft) switch (leftWidgetType) {
            // A type value that matches none of the cases adds no widget and leaves this slot's
            // fields null.
            case ComponentType.WIDGET_TYPE_BUTTON:
                addWidget(viewGroup, SubButton.class, context, Component.LEFT_WIDGET, "onLeftClick",
                        leftStr, leftDrawalbe, leftTextSize, leftTextColor, new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL});

                break;

            case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
                addWidget(viewGroup, SubImageButton.class, context, Component.LEFT_WIDGET, "onLeftClick",
                        leftStr, leftDrawalbe, leftTextSize, leftTextColor, new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL});
                break;


            case ComponentType.WIDGET_TYPE_TEXTVIEW:
                // The rules are applied in order by addWidget. Each rule given without an anchor
                // view id is simply switched on.
                addWidget(viewGroup, SubTextView.class, context, Component.LEFT_WIDGET, "onLeftClick",
                        leftStr, leftDrawalbe, leftTextSize, leftTextColor, new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL, RelativeLayout.RIGHT_OF});
        }


        // Add MID
        if (isShowMid) switch (midWidgetType) {
            case ComponentType.WIDGET_TYPE_BUTTON:
                // Centred in the whole bar, independent of the side widgets, so a long middle text
                // can reach into them.
                addWidget(viewGroup, SubButton.class, context, Component.MID_WIDGET, "onMidClick",
                        midStr, midDrawable, midTextSize, midTextColor, new int[]{RelativeLayout.CENTER_IN_PARENT});
                break;
            case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
                addWidget(viewGroup, SubImageButton.class, context, Component.MID_WIDGET, "onMidClick", midStr,
                        midDrawable, midTextSize, midTextColor, new int[]{RelativeLayout.CENTER_IN_PARENT});
                break;
            case ComponentType.WIDGET_TYPE_TEXTVIEW:

                        addWidget(viewGroup, SubTextView.class, context, Component.MID_WIDGET, "onMidClick", midStr,
                                midDrawable, midTextSize, midTextColor, new int[]{RelativeLayout.CENTER_IN_PARENT});

                break;
        }


        // RIGHT View
        if (isShowRight) switch (rightWidgetType) {
            case ComponentType.WIDGET_TYPE_BUTTON:
                // Only the right slot also sets rightView, in addWidget, for every widget type.
                addWidget(viewGroup, SubButton.class, context, Component.RIGHT_WIDGET, "onRightClick",
                        rightStr, rightDrawable, rightTextSize, rightTextColor, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
                break;
            case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
                addWidget(viewGroup, SubImageButton.class, context, Component.RIGHT_WIDGET, "onRightClick",
                        rightStr, rightDrawable, rightTextSize, rightTextColor, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
                break;
            case ComponentType.WIDGET_TYPE_TEXTVIEW:
                addWidget(viewGroup, SubTextView.class, context, Component.RIGHT_WIDGET, "onRightClick", rightStr,
                        rightDrawable, rightTextSize, rightTextColor, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
                break;
        }


        // Added as this FrameLayout's only child, so onMeasure's height applies to the whole bar.
        this.addView(viewGroup);
    }

    private <T extends View> void addWidget(ViewGroup parent, Class<T> sonWidgetClass,
                                            final Context context, int component,
                                            final String clickeHanldler, String text,
                                            Drawable drawable, int textSize,
                                            ColorStateList textColor, int... rules) {

        // Set Button Default params
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Each slot is WRAP_CONTENT wide and fills the bar's height; the rules place it
        // horizontally.
        for (int rule : rules) {
            layoutParams.addRule(rule);

        }


        Constructor<?>[] constructors = sonWidgetClass.getConstructors();

        try {
            // Uses the first public constructor and passes it only the Context, so the widget
            // class is expected to have a constructor taking just a Context.
            T sonView = (T) constructors[0].newInstance(context);

            sonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler is called only when the widget was built with an Activity
                    // context. With any other context the click is ignored.
                    if (context instanceof Activity) {

                        // Call the click handler on the activity by reflection
                        try {
                            // Calls the method named by clickeHanldler on the activity with no
                            // arguments; if the activity lacks it, the stack trace is printed and
                            // the click has no further effect.
                            ReflectUtil.invokeMethod(context, clickeHanldler);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }


                    }
                }
            });

            sonView.setLayoutParams(layoutParams);

            // SubButton is a TextView too, so a button goes through this block and then through
            // the Button block below. An image button skips both text steps.
            if (sonView instanceof TextView) {
                ((TextView) sonView).setText(text);
                ((TextView) sonView).setIncludeFontPadding(isIncludeFontPadding);


                // The left and right text is pushed toward the outer edge and centred vertically.
                if (component == Component.LEFT_WIDGET) {
                    ((TextView) sonView).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    mTvLeft = ((TextView) sonView);
                } else if(component==Component.RIGHT_WIDGET) {
                    ((TextView) sonView).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    mTvRight = ((TextView) sonView);
                }else if(component==Component.MID_WIDGET) {
                    mTvMid = ((TextView) sonView);
                    // These limits are set after the initial setText, so midStr from XML is shown
                    // uncut. Later setMidText calls pass through the 30-character filter, and
                    // longer text is cut to 30.
                    mTvMid.setMaxLines(2);
                    mTvMid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});//设置输入长度
                    mTvMid.setMaxEms(16);
                 }

                ((TextView) sonView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // With no color attribute, the widget keeps the color from its own style.
                if (textColor != null) {

                    ((TextView) sonView).setTextColor(textColor);
                }
            }

            // Buttons take the slot drawable as their background; a null drawable is passed
            // through unchanged.
            if (sonView instanceof Button) {
                ((Button) sonView).setIncludeFontPadding(isIncludeFontPadding);
                if (component == Component.LEFT_WIDGET) {
                    ((Button) sonView).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else if(component == Component.RIGHT_WIDGET){
                    ((Button) sonView).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
                CompatUtil.setViewBackGround(sonView, drawable);
            } else if (sonView instanceof ImageButton) {
                ((ImageButton) sonView).setImageDrawable(drawable);
                // The image button gets the drawable as its image and null as its background.
                CompatUtil.setViewBackGround(sonView, null);
            }


            if(component == Component.RIGHT_WIDGET){
                rightView=sonView;
            }

            // Added last, after styling, so the parent lays the widget out with its final rules.
            parent.addView(sonView);

        } catch (InstantiationException e) {
            // Any reflection failure prints the stack trace and the slot stays empty; its view
            // fields remain null.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }


    }


    public Drawable getLeftDrawalbe() {
        return leftDrawalbe;
    }

    public String getLeftStr() {
        return leftStr;
    }

    public Drawable getMidDrawable() {
        return midDrawable;
    }

    public String getMidStr() {
        return midStr;
    }

    public Drawable getRightDrawable() {
        return rightDrawable;
    }

    public String getRightStr() {
        return rightStr;
    }

    public boolean isShowLeft() {
        return isShowLeft;
    }

    public boolean isShowMid() {
        return isShowMid;
    }

    public boolean isShowRight() {
        return isShowRight;
    }

    /**
     * The views are built from these fields in init, which runs from the constructor, so
     * afterwards these setters change only what the getters return, not what is shown.
     */
    public void setLeftDrawalbe(Drawable leftDrawalbe) {
        this.leftDrawalbe = leftDrawalbe;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public void setMidDrawable(Drawable midDrawable) {
        this.midDrawable = midDrawable;
    }

    public void setMidStr(String midStr) {
        this.midStr = midStr;
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public void setShowLeft(boolean isShowLeft) {
        this.isShowLeft = isShowLeft;
    }

    public void setShowMid(boolean isShowMid) {
        this.isShowMid = isShowMid;
    }

    public void setShowRight(boolean isShowRight) {
        this.isShowRight = isShowRight;
    }

    /**
     * Values of the leftWidgetType, midWidgetType and rightWidgetType attributes that init's
     * switches compare against.
     */
    public static class ComponentType {
        public static final int WIDGET_TYPE_BUTTON = 0;
        public static final int WIDGET_TYPE_IMAGEBUTTON = 1;
        public static final int WIDGET_TYPE_TEXTVIEW = 2;
    }

    /**
     * Tells addWidget which slot it is building, which decides gravity, the middle text limits and
     * which view field is set.
     */
    public static class Component {
        public static final int LEFT_WIDGET = 1;
        public static final int MID_WIDGET = 2;
        public static final int RIGHT_WIDGET = 3;
    }


}
