/*
 * Implements a sticker frame that can be dragged, rotated and resized. It is a square FrameLayout
 * that stacks a main view supplied by a subclass, a translucent border and four corner icons for
 * scale, delete, edit and rotate. One shared touch listener is installed on the frame itself and
 * on the rotate and scale icons, and it tells them apart by the tags set in init. Depending on the
 * tag, it moves the frame, sets its rotation around its center, or grows and shrinks its
 * LayoutParams. Delete and edit are click listeners that act on static state held in ImageEffect,
 * Booleanclass and My_Application. Gesture state lives in instance fields plus three static fields
 * shared by every sticker, and an optional OperationListener is told about touches and double
 * taps.
 */
package com.dalladex.textOnPhoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

// shape for the sticker creation
public abstract class StickerView extends FrameLayout {

    /**
     * Static, so it is shared by every StickerView. It holds the last center computed by a rotate
     * move or a scale press, and the scale move reads it back.
     */
    static double centerX = 0;
    /**
     * Filled from the display metrics in init. The height is then reduced by 100 dp worth of
     * pixels.
     */
    int screenWidth;
    int screenHeight;


    static double centerY = 0;
    /**
     * Last angle in degrees from atan2, before the 135 offset is subtracted. It is static like the
     * center fields.
     */
    static double rotationAngle = 0;

    /**
     * Straight-line distance between two points. The scale move uses it to decide whether the
     * finger moved away from or toward the stored center.
     */
    private double distance(double x1, double y1, double x2,
                            double y2) {
        // Calculating distance
        return Math.sqrt(Math.pow(y2 - y1, 2)
                + Math.pow(x2 - x1, 2) * 1.0);
    }


    /**
     * Called from init, and so from the constructor, before any subclass field initializers have
     * run. Implementations must build their view without relying on subclass instance fields.
     */
    protected abstract View getMainView();

    /**
     * Read by the edit icon, which stores the result in ImageEffect.selectedText before opening
     * the edit dialog.
     */
    public abstract StickerTextView getCurrentTextView();


    /**
     * Maximum gap in milliseconds between two presses on the frame for them to count as a double
     * tap.
     */
    private final long doubleTapInterval = 200;
    /**
     * Time of the last press that was not treated as a double tap. It starts at 0, so the first
     * press always only records its time.
     */
    private long lastClickTime;


    /**
     * Inset used to build the border rectangle in BorderView.onDraw. All four sides of that
     * rectangle are then replaced.
     */
    int borderInset = 70;
    int zeroOffset = 0;

    private BorderView borderView;
    private ImageView scaleIcon;
    private ImageView deleteIcon;
    private ImageView editIcon;
    private ImageView rotateIcon;

    /**
     * Position of the frame captured when the scale icon is pressed.
     */
    private float viewStartX = -1;
    private float viewStartY = -1;
    private float unusedStartX = -1;
    /**
     * Raw screen coordinates of the previous scale event. Each scale move measures its change
     * against these, then overwrites them.
     */
    private float lastRawX = -1;
    private float lastRawY = -1;
    private float unusedStartY = -1;
    /**
     * Layout size at the moment the scale icon is pressed.
     */
    private double startWidth = -1;
    private double startHeight = -1;
    private float scaleStartRawX = -1;
    private float scaleStartRawY = -1;
    private float rotateStartRawX = -1;
    private float rotateStartRawY = -1;
    /**
     * Raw coordinates of the last drag event. Each move shifts the frame by the difference and
     * then resets these, so the offsets are incremental.
     */
    private float dragStartX = -1;
    private float dragStartY = -1;
    boolean isRotating = false;

    /**
     * Only constructor. It builds the whole view tree at once through init.
     */
    public StickerView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Straight-line distance with the terms added in the other order. The scale move uses it for
     * the width decision, while distance drives the height decision.
     */
    private double distanceAlt(double x1, double y1, double x2,
                               double y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2)
                + Math.pow(y2 - y1, 2) * 1.0);
    }

    // create the shape of the sticker

    private void init(Context context) {
        // Child views are created first so that tags, images and layout params can be set on them
        // before they are added.
        borderView = new BorderView(context);
        scaleIcon = new ImageView(context);
        deleteIcon = new ImageView(context);
        editIcon = new ImageView(context);
        rotateIcon = new ImageView(context);

        // Pixel size of the whole display, not of this view's parent.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
         screenWidth = displayMetrics.widthPixels;
         screenHeight = displayMetrics.heightPixels;

        System.out.println("hei--------------- " + screenWidth + "wei--------------------- " + screenHeight);


        float density = getResources().getDisplayMetrics().density;
         // Removes 100 dp from the stored height. For example, at density 2.0 a 1920 px screen is
         // stored as 1720.
         screenHeight =(int) (screenHeight -(100 * density));


        scaleIcon.setImageResource(R.drawable.zoom);
        deleteIcon.setImageResource(R.drawable.remove);
        editIcon.setImageResource(R.drawable.edit);
        rotateIcon.setImageResource(R.drawable.rotate);
        // The touch listener branches on these exact tag strings. Changing a tag here without
        // changing the matching equals check stops that gesture from working.
        setTag("DraggableViewGroup");
        borderView.setTag("iv_border");
        scaleIcon.setTag("iv_scale");
        deleteIcon.setTag("iv_delete");
        editIcon.setTag("iv_edit");
        rotateIcon.setTag("iv_rotate");


        // The visible border comes from this background at 30% opacity, because BorderView draws
        // its own stroke in a transparent color.
        borderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_back));
        borderView.setAlpha(0.3f);

        // Half of the 32 dp icon size. Insetting the main view and border by this margin puts each
        // border edge through the middle of the corner icons.
        int margin = dpToPx(32,getContext())/2;

        int widthDP = 150;
        // Convert DP to pixels
        int sizeInPixels = dpToPx(widthDP,getContext());

        // The frame starts as a 150 dp square. With densityDpi 360, dpToPx gives 150 × 360 / 180 =
        // 300 px per side.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(sizeInPixels,sizeInPixels);

        // The main view and the border both fill the frame minus the half-icon margin, so they
        // line up exactly.
        LayoutParams viewGroupParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewGroupParams.setMargins(margin, margin, margin, margin);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(margin, margin, margin, margin);

        // params for scaling
        LayoutParams scaleParams = new LayoutParams(dpToPx(32,getContext()), dpToPx(32,getContext()));
        // Each icon is pinned to one corner by gravity: scale bottom-right, delete top-right, edit
        // top-left, rotate bottom-left.
        scaleParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        // params for deleting
        LayoutParams deleteParams = new LayoutParams(dpToPx(32,getContext()), dpToPx(32,getContext()));
        deleteParams.gravity = Gravity.TOP | Gravity.RIGHT;

        LayoutParams editParams = new LayoutParams(dpToPx(32,getContext()), dpToPx(32,getContext()));
        editParams.gravity = Gravity.TOP | Gravity.LEFT;

        // pramas for rotating
        LayoutParams rotateParams = new LayoutParams(dpToPx(32,getContext()), dpToPx(32,getContext()));
        rotateParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

        // These params are replaced when the parent adds this view with its own params. The scale
        // gesture later edits whatever params the view holds.
        setLayoutParams(params);
        // Order of addView sets drawing order: the main view sits below the border, and the icons
        // are drawn on top and receive touches first.
        addView(getMainView(), viewGroupParams); // add view within its view group

        addView(borderView, borderParams);
        addView(scaleIcon, scaleParams);
        addView(deleteIcon, deleteParams);
        addView(editIcon, editParams);
        addView(rotateIcon, rotateParams);
        // One listener serves the frame, the rotate icon and the scale icon, and it branches on
        // the tag of the touched view. Delete and edit use click listeners instead.
        setOnTouchListener(touchListener);
        rotateIcon.setOnTouchListener(touchListener);
        scaleIcon.setOnTouchListener(touchListener);

        // delete the view that has been touched
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts while attached. Pressing delete on a detached sticker changes neither
                // the counter nor the editing controls.
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(StickerView.this);



                    // When a text is selected, every editing button is reset and every option
                    // panel is hidden. "#00ffffff" has zero alpha, so the color filters become
                    // fully transparent.
                    if (ImageEffect.selectedText != null) {



                        ImageEffect.addTextButton.setBackgroundColor(Color.TRANSPARENT);
                        ImageEffect.addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEffect.addTextView.setTextColor(Color.WHITE);

                        ImageEffect.shadowButton.setBackgroundColor(Color.TRANSPARENT);
                        ImageEffect.shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEffect.shadowTextView.setTextColor(Color.WHITE);


                        ImageEffect.colorButton.setBackgroundColor(Color.TRANSPARENT);
                        ImageEffect.colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEffect.colorTextView.setTextColor(Color.WHITE);

                        ImageEffect.fontButton.setBackgroundColor(Color.TRANSPARENT);
                        ImageEffect.fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEffect.fontTextView.setTextColor(Color.WHITE);


                        ImageEffect.textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                        ImageEffect.textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEffect.textSizeTextView.setTextColor(Color.WHITE);


                        ImageEffect.formatButton.setBackgroundColor(Color.TRANSPARENT);
                        ImageEffect.formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEffect.formatTextView.setTextColor(Color.WHITE);

                        ImageEffect.rightAlignButton.setColorFilter(Color.TRANSPARENT);
                        ImageEffect.centerAlignButton.setColorFilter(Color.TRANSPARENT);
                        ImageEffect.leftAlignButton.setColorFilter(Color.TRANSPARENT);
                        ImageEffect.boldButton.setColorFilter(Color.TRANSPARENT);
                        ImageEffect.underlineButton.setColorFilter(Color.TRANSPARENT);

                        ImageEffect.colorScroll.setVisibility(View.INVISIBLE);
                        ImageEffect.formatAlignmentLayout.setVisibility(View.INVISIBLE);
                        ImageEffect.fontScroll.setVisibility(View.INVISIBLE);
                        ImageEffect.shadowColorScroll.setVisibility(View.INVISIBLE);

                        ImageEffect.textSizeSeekBar.setVisibility(View.INVISIBLE);
                        ImageEffect.shadowSeekBar.setVisibility(View.INVISIBLE);

                        ImageEffect.backgroundScroll.setVisibility(View.INVISIBLE);
                        ImageEffect.modifyTextLayout.setVisibility(View.INVISIBLE);

                        ImageEffect.quotesButton.setBackgroundColor(Color.TRANSPARENT);
                        ImageEffect.quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
                        ImageEffect.quotesTextView.setTextColor(Color.WHITE);

                    }
                    // Decremented once per removed sticker. Reaching exactly 0 is taken as the
                    // last sticker being gone.
                    Booleanclass.textCount--;

                    if (Booleanclass.textCount == 0) {


                        // Clearing the selection before resetting the controls means that no
                        // sticker remains selected after the last one is deleted.
                        ImageEffect.selectedText = null;
                        if (ImageEffect.selectedText == null)
                        {


                            ImageEffect.addTextButton.setBackgroundColor(Color.TRANSPARENT);
                            ImageEffect.addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                            ImageEffect.addTextView.setTextColor(Color.WHITE);

                            ImageEffect.shadowButton.setBackgroundColor(Color.TRANSPARENT);
                            ImageEffect.shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                            ImageEffect.shadowTextView.setTextColor(Color.WHITE);


                            ImageEffect.colorButton.setBackgroundColor(Color.TRANSPARENT);
                            ImageEffect.colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                            ImageEffect.colorTextView.setTextColor(Color.WHITE);

                            ImageEffect.fontButton.setBackgroundColor(Color.TRANSPARENT);
                            ImageEffect.fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                            ImageEffect.fontTextView.setTextColor(Color.WHITE);


                            ImageEffect.textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                            ImageEffect.textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                            ImageEffect.textSizeTextView.setTextColor(Color.WHITE);


                            ImageEffect.formatButton.setBackgroundColor(Color.TRANSPARENT);
                            ImageEffect.formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                            ImageEffect.formatTextView.setTextColor(Color.WHITE);

                            ImageEffect.rightAlignButton.setColorFilter(Color.TRANSPARENT);
                            ImageEffect.centerAlignButton.setColorFilter(Color.TRANSPARENT);
                            ImageEffect.leftAlignButton.setColorFilter(Color.TRANSPARENT);
                            ImageEffect.boldButton.setColorFilter(Color.TRANSPARENT);
                            ImageEffect.underlineButton.setColorFilter(Color.TRANSPARENT);

                            ImageEffect.colorScroll.setVisibility(View.INVISIBLE);
                            ImageEffect.formatAlignmentLayout.setVisibility(View.INVISIBLE);
                            ImageEffect.fontScroll.setVisibility(View.INVISIBLE);
                            ImageEffect.shadowColorScroll.setVisibility(View.INVISIBLE);

                            ImageEffect.textSizeSeekBar.setVisibility(View.INVISIBLE);
                            ImageEffect.shadowSeekBar.setVisibility(View.INVISIBLE);

                            ImageEffect.backgroundScroll.setVisibility(View.INVISIBLE);
                            ImageEffect.modifyTextLayout.setVisibility(View.INVISIBLE);

                            ImageEffect.quotesButton.setBackgroundColor(Color.TRANSPARENT);
                            ImageEffect.quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
                            ImageEffect.quotesTextView.setTextColor(Color.WHITE);


                        }


                    }

                }
            }
        });

        // Edit makes this sticker's text the selected one and then opens the dialog. Setting the
        // selection first lets the dialog find which text to change.
        editIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                ImageEffect.selectedText = getCurrentTextView();


                My_Application.imageEffect.showEditDialog();


            }

        });
    }

    /**
     * Hook called after each rotation update. It does nothing here; subclasses may override it.
     */
    protected void onRotationChanged() {
    }

    /**
     * Hook called after each size change. The argument is true only when the width grew, and false
     * for height changes and for width shrinking.
     */
    protected void onScaleChanged(boolean v) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * Each branch returns true, except a scale move that goes left of or above the stored center.
     * Returning true keeps the view receiving the rest of the gesture.
     */
    public View.OnTouchListener touchListener = new OnTouchListener() {

        @SuppressLint("LongLogTag")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Frame touches move the whole sticker. Inside this anonymous class, this is the
            // listener itself, so that is what onEdit and onTop receive.
            if (v.getTag().equals("DraggableViewGroup"))
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.v("com.example.exampleframe", "sticker view action down");
                        dragStartX = event.getRawX();
                        dragStartY = event.getRawY();
                        // Both callbacks fire on every press, before the double-tap check, so even
                        // the second tap of a double tap reports edit and bring-to-front.
                        if (operationListener != null) {
                            operationListener.onEdit(this);

                        }
                        if (operationListener != null) {
                            operationListener.onTop(this);
                        }

                        long clickTime = System.currentTimeMillis();

                        Log.d("com.example.exampleframe", "" + (clickTime - lastClickTime));
                        // Example: presses at 1000 ms and 1150 ms give a gap of 150, which is 200
                        // or less, so onDoubleTap fires. lastClickTime stays at 1000, so a third
                        // press at 1180 also counts as a double tap.
                        if (clickTime - lastClickTime > doubleTapInterval) {
                            // If the time since the last tap is more than the threshold, update the last tap time
                            lastClickTime = clickTime;
                        } else {
                            if (operationListener != null) {
                                operationListener.onDoubleTap(event);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.v("com.example.exampleframe", "sticker view action move");


                        // Raw coordinates are used because the view moves under the finger.
                        // Coordinates relative to the view would shift with each setX and setY
                        // call and feed back into the offset.
                        float offsetX = event.getRawX() - dragStartX;
                        float offsetY = event.getRawY() - dragStartY;

                        System.out.println("offsetX  +++++++++++++++++++++++++++++ " + offsetX);
                        System.out.println("offsetY  ---------------------------- " + offsetY);


                        // Only the translation is changed. The layout position and LayoutParams
                        // stay the same.
                        StickerView.this.setX(StickerView.this.getX() + offsetX);
                        StickerView.this.setY(StickerView.this.getY() + offsetY);
                        dragStartX = event.getRawX();
                        dragStartY = event.getRawY();

                        break;
                    case MotionEvent.ACTION_UP:
                        Log.v("com.example.exampleframe", "sticker view action up");
                        break;
                }
            else if (v.getTag().equals("iv_rotate")) {

                // Only move events rotate. The press itself only sets this flag, and since the
                // listener still returns true, the following moves are delivered.
                isRotating = true;


                if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
                    // Calculate the center coordinates relative to the entire screen
                    centerX = StickerView.this.getX() + ((View) StickerView.this.getParent()).getX() + StickerView.this.getWidth() / 2.0f;
                    // Raw touch coordinates include the status bar. Its height from the platform
                    // dimension is added to the center's Y, and stays 0 if that resource is not
                    // found.
                    int statusBarHeight = 0;
                    int resourceId = StickerView.this.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = StickerView.this.getResources().getDimensionPixelSize(resourceId);
                    }
                    centerY = (double) (StickerView.this.getY() + ((View) StickerView.this.getParent()).getY()) + statusBarHeight + StickerView.this.getHeight() / 2.0f;

                    // Vector from the center to the finger, in raw screen pixels with Y growing
                    // downward.
                    double x = event.getRawX() - centerX;
                    double y = event.getRawY() - centerY;

                    // Converts the atan2 result from radians to degrees in the range −180 to 180.
                    // For example, x = −50 and y = 50 give 135.
                    rotationAngle = Math.atan2(y, x) * 180 / Math.PI;

                    Log.v("com.example.exampleframe", "log angle: " + rotationAngle);


                    // Subtracting 135 makes the sticker unrotated when the finger sits below-left
                    // of the center at equal offsets, which is where the rotate icon is placed.
                    StickerView.this.setRotation((float) rotationAngle - 135);
                    Log.v("com.example.exampleframe", "getRotation(): " + StickerView.this.getRotation());
                    onRotationChanged();

                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    scaleStartRawX = rotateStartRawX;
                    scaleStartRawY = rotateStartRawY;
                }
            }
            else if (v.getTag().equals("iv_scale")) {
                // Scaling needs its press first: the press stores the center and last position
                // that every later move compares against.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.v("com.example.exampleframe", "iv_scale action down");
                        viewStartX = StickerView.this.getX();
                        viewStartY = StickerView.this.getY();
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        // Reads the LayoutParams size rather than the measured size, because the
                        // scale move changes the LayoutParams.
                        startWidth = StickerView.this.getLayoutParams().width;
                        startHeight = StickerView.this.getLayoutParams().height;
                        scaleStartRawX = event.getRawX();
                        scaleStartRawY = event.getRawY();

                        // Unlike the rotate branch, this offsets by a quarter of the width and
                        // height, not half.
                        centerX = StickerView.this.getX() + ((View) StickerView.this.getParent()).getX() + StickerView.this.getWidth() / 4.0f;
                       int statusBarHeight = 0;
                       int resourceId = StickerView.this.getResources().getIdentifier("status_bar_height", "dimen", "android");
                       if (resourceId > 0) {
                           statusBarHeight = StickerView.this.getResources().getDimensionPixelSize(resourceId);
                       }
                       // Adds the status bar height, as in the rotate branch, so the point is
                       // comparable with raw touch Y.
                       centerY = (double) (StickerView.this.getY() + ((View) StickerView.this.getParent()).getY()) +statusBarHeight+StickerView.this.getHeight() / 4.0f;

                        break;


                    case MotionEvent.ACTION_MOVE:
                        Log.v("com.example.exampleframe", "iv_scale action move");


                        // The previous point against the current one, each measured from the
                        // center stored on the press.
                        double distanceBefore = distance(centerX, centerY,lastRawX,lastRawY);
                        double distanceNow = distance(centerX, centerY,event.getRawX(),event.getRawY());

                        double distanceBeforeAlt = distanceAlt(centerX, centerY,lastRawX,lastRawY);
                        double distanceNowAlt = distanceAlt(centerX, centerY,event.getRawX(),event.getRawY());



                        // Lower limit: a side may shrink only while it exceeds half of 150 dp in
                        // pixels. For example, with densityDpi 360 that is 300 / 2 = 150 px.
                        int minValue = 150;
                        int convertedValue = dpToPx(minValue,getContext());


                        // Moves left of or above the stored center are ignored and reported as not
                        // handled. lastRawX and lastRawY are not updated for them.
                        if(event.getRawX() <= centerX || event.getRawY() <= centerY){
                            return   false;
                        }




                        if (distanceNow > distanceBefore) {

                            // Height changes by the absolute vertical movement, so direction comes
                            // only from the distance comparison. For example, moving 12 px down
                            // and away from the center adds 12.
                            double scaleDiffY = Math.abs(event.getRawY() - lastRawY);
                            System.out.println("@@@@@@@@@@@");
                            ViewGroup.LayoutParams layoutParams = StickerView.this.getLayoutParams();
                            layoutParams.height = (int) (layoutParams.height + scaleDiffY);
                            onScaleChanged(false);


                        } else if (distanceNow < distanceBefore) {

                            // A side may drop below the limit by up to one move's delta, because
                            // the check happens before subtracting.
                            if(StickerView.this.getLayoutParams().height > (convertedValue/2))
                            {


                                System.out.println("!!!!!!!");

                                double scaleDiffY = Math.abs(event.getRawY() - lastRawY);


                                ViewGroup.LayoutParams layoutParams = StickerView.this.getLayoutParams();
                                layoutParams.height = (int) (layoutParams.height - scaleDiffY);
                                onScaleChanged(false);

                            }



                        }


                        // Width follows the same rule as height, using horizontal movement and
                        // distanceAlt.
                        if (distanceNowAlt > distanceBeforeAlt) {


                            System.out.println("^^^^^^^");

                            double scaleDiffX = Math.abs(event.getRawX() - lastRawX);


                            ViewGroup.LayoutParams layoutParams = StickerView.this.getLayoutParams();
                            layoutParams.width = (int) (layoutParams.width + scaleDiffX);
                            onScaleChanged(true);


                        } else if (distanceNowAlt < distanceBeforeAlt) {

                            // Same shrink guard as for height, applied to the width.
                            if(StickerView.this.getLayoutParams().width > (convertedValue/2))
                            {





                                System.out.println("%%%%%%");
                                double scaleDiffX = Math.abs(event.getRawX() - lastRawX);

                                ViewGroup.LayoutParams layoutParams = StickerView.this.getLayoutParams();
                                layoutParams.width = (int) (layoutParams.width - scaleDiffX);

                                onScaleChanged(false);

                            }



                        }



                        // Stored after both size updates so the next move compares against this
                        // event.
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        // Changing LayoutParams fields in place does not relayout by itself;
                        // requestLayout applies the new size.
                        StickerView.this.postInvalidate();
                        StickerView.this.requestLayout();



                        break;
                    case MotionEvent.ACTION_UP:
                        Log.v("com.example.exampleframe", "iv_scale action up");

                        System.out.println("%%%%%%%%%%%%%%%%%%%%%%");
                        break;
                }
            }

            return true;
        }
    };

    /**
     * Returns false, so it never consumes a touch and the event goes on to other handlers.
     */
    public View.OnTouchListener emptyTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    // Method to show or hide control items
    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE hides the border and icons while keeping their layout space, so showing them
        // again does not shift the main view.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        borderView.setVisibility(visibility);
        scaleIcon.setVisibility(visibility);
        deleteIcon.setVisibility(visibility);
        editIcon.setVisibility(visibility);
        rotateIcon.setVisibility(visibility);
    }

    /**
     * Callbacks for frame touches. onEdit and onTop run on each press on the frame, and
     * onDoubleTap runs when two presses are at most 200 ms apart.
     */
    public interface OperationListener{

        void onEdit(View.OnTouchListener listener);

        void onTop(View.OnTouchListener listener);

        void onDoubleTap(MotionEvent v);
    }

    /**
     * May be null; every call site checks for that before calling.
     */
    public OperationListener operationListener;

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Child that fills the frame minus the margin and draws a stroked rectangle over it.
     */
    private class BorderView extends View {
        public BorderView(Context context) {
            super(context);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Assumes FrameLayout params, which init sets when adding this view.
            FrameLayout.LayoutParams params = (LayoutParams) getLayoutParams();
            Log.v("com.example.exampleframe", "params.leftMargin: " + params.leftMargin);
            // The inset rectangle is only a starting value; the next four lines overwrite every
            // side.
            Rect bounds = new Rect(borderInset, borderInset, canvas.getWidth() - borderInset, canvas.getHeight() - borderInset);
            // Built from this view's own position in the frame minus its margins. The canvas uses
            // this view's local coordinates.
            bounds.left = getLeft() - params.leftMargin;
            bounds.top = getTop() - params.topMargin;
            bounds.right = getRight() - params.rightMargin;
            bounds.bottom = getBottom() - params.bottomMargin;
            Paint p = new Paint();
            p.setStrokeWidth(7);
            // A transparent stroke draws nothing, so the seven-pixel width has no visible effect;
            // only the background from init shows.
            p.setColor(Color.TRANSPARENT);
            p.setStyle(Paint.Style.STROKE);
            canvas.drawRect(bounds, p);
        }
    }

    /**
     * Scales dp by densityDpi / 180 and truncates. For example, 32 dp at densityDpi 480 gives 32 ×
     * 480 / 180 ≈ 85.3, which becomes 85 px.
     */
    private static int dpToPx(float dp, Context context) {
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / 180f));
    }


}
