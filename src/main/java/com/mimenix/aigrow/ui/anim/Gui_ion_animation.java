/*
 * Animates up to 20 small bitmaps, each following its own randomly drawn closed path, with each
 * bitmap turned to face along its path. Every constructor calls initMyView, which picks one of
 * four bitmaps per slot and builds the matching Path, PathMeasure and total length. onDraw then
 * walks the first current2 slots, places each bitmap at the shared distance along its path,
 * advances that distance by step and calls invalidate to ask for the next frame. The distance
 * counter, the pos and tan arrays, the centre offsets and the single Matrix are shared by all
 * slots rather than kept per path.
 */
package com.mimenix.aigrow.ui.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.mimenix.aigrow.R;

import java.util.ArrayList;
import java.util.Random;

public class Gui_ion_animation extends View {

    ArrayList<Bitmap> bm = new ArrayList<>();  // particle bitmaps, one per path
    Paint paint;


    ArrayList<Path> animPath = new ArrayList<>(); // these are the paths

    ArrayList<PathMeasure> pathMeasure = new ArrayList<>();
    /**
     * Indexed by path slot; initMyView fills all 20 entries with the measured length, including
     * the closing segment.
     */
    float [] pathLength = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f}; //maximum 20.
    float distance;
    float step;   //  defines the speed of the particles.
    float [] pos;
    float [] tan;
    public int current = 5;
    public int current2 = 0;

    /**
     * Half the bitmap size, so rotation and placement act on the bitmap's centre rather than its
     * top-left corner.
     */
    int bm_offsetX;
    int bm_offsetY;

    ArrayList<Matrix> matrix2;

    public Gui_ion_animation(Context context) {
        super(context);
        initMyView();
    }

    public Gui_ion_animation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMyView();
    }

    public Gui_ion_animation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMyView();
    }


    public void initMyView(){

        // current2 is still 0 while the constructor runs, so current keeps 5 here unless this
        // method is called again later.
        if(current2 > 0) current = current2;

        float density = getResources().getDisplayMetrics().density;

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);

        step = 0.1f;

        for(int i = 0; i < 20; i++){

            Random r = new Random();  // picks one of the four particle bitmaps


            switch (r.nextInt(4)){
                case 0: bm.add(BitmapFactory.decodeResource(getResources(), R.drawable.ion1)); break;
                case 1: bm.add(BitmapFactory.decodeResource(getResources(), R.drawable.ion2)); break;
                case 2: bm.add(BitmapFactory.decodeResource(getResources(), R.drawable.ion3)); break;
                case 3: bm.add(BitmapFactory.decodeResource(getResources(), R.drawable.ion4)); break;
            }


            // Overwritten on each pass, so after the loop these hold the half size of the last
            // bitmap, and that size is used for all slots.
            bm_offsetX = bm.get(i).getWidth() / 2;
            bm_offsetY = bm.get(i).getHeight() / 2;

            animPath.add(new Path());

            // random closed path with coordinates between 10 and 49 dp
            r = new Random();
            // nextInt(40) returns 0 to 39, so each coordinate is 10 to 49 before scaling; at
            // density 2 that is 20 to 98 pixels.
            animPath.get(i).moveTo((r.nextInt(40) + 10) * density, (r.nextInt(40) + 10) * density);
            // moveTo plus 30 lineTo calls gives 31 vertices, and close() adds the edge back to the
            // first one.
            for(int c = 0; c < 30; c++){ //30 controls shape, amount of random nodes.
                animPath.get(i).lineTo((r.nextInt(40) + 10) * density, (r.nextInt(40) + 10) * density);
            }
            animPath.get(i).close();

            // forceClosed is false, but the path was already closed, so getLength includes the
            // closing edge.
            pathMeasure.add(new PathMeasure(animPath.get(i), false));
            pathLength[i] = pathMeasure.get(i).getLength();
            distance = 0f; // distance of the animation.
            pos = new float[2];
            tan = new float[2];

            // Recreated on each pass, so after the loop it holds one Matrix, the only index onDraw
            // reads.
            matrix2 = new ArrayList<Matrix>();
            matrix2.add(new Matrix());

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the first current2 slots are drawn; the invalidate call is inside this loop, so
        // with current2 at 0 no further frame is requested.
        for (int i=0; i<current2; i++)
        {
            // Once the shared distance reaches this path's length it drops back to 0 and the
            // bitmap is skipped for this frame.
            if(distance<pathLength[i]) {
                pathMeasure.get(i).getPosTan(distance, pos, tan);

                matrix2.get(0).reset();
                // atan2 of the tangent gives radians in the range -π to π; a tangent of (1, 0)
                // turns to 0° and (0, 1) to 90°.
                float degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
                // Rotate about the bitmap centre first, then translate, so the centre lands
                // exactly on pos.
                matrix2.get(0).postRotate(degrees, bm_offsetX, bm_offsetY);
                matrix2.get(0).postTranslate(pos[0] - bm_offsetX, pos[1] - bm_offsetY);
                canvas.drawBitmap(bm.get(i), matrix2.get(0), null);
                // Raised after each bitmap, so with step 0.1 and three slots, slot 0 is drawn at
                // d, slot 1 at d+0.1 and slot 2 at d+0.2.
                distance+=step;
            }
            else
                distance = 0;

            // Schedules another onDraw, which keeps the animation running frame after frame.
            invalidate();
        }
    }


}
