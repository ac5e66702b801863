/*
 * Draws a molecule bitmap moving along random closed polyline paths and keeps redrawing itself.
 * Set-up decodes four bitmaps and builds twenty random paths with their measures and lengths. Each
 * draw places the bitmap at the current distance along the first current paths, turned to follow
 * the path's tangent. The public field current sets how many paths are drawn, and molecule picks
 * which bitmap is used.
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

public class Gui_gas_animation extends View {
    float distance, step;
    Paint paint;
    ArrayList<Bitmap> bm = new ArrayList<>();
    int bm_offsetX, bm_offsetY;
    ArrayList<Path> animPath = new ArrayList<>();
    ArrayList<PathMeasure> pathMeasure = new ArrayList<>();
    /**
     * Stores one length for each of the 20 paths built in set-up.
     */
    float[] pathLength = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Scratch buffers filled by getPosTan: pos gets the x,y point and tan gets the tangent
     * direction.
     */
    float[] pos, tan;
    ArrayList<Matrix> matrix2;
    /**
     * Sets how many paths are drawn. It indexes pathLength and pathMeasure, so it has to stay
     * within 0 to 20.
     */
    public int current = 20;
    /**
     * Index into bm, so it ranges over 0 to 3.
     */
    public int molecule = 0;

    public Gui_gas_animation(Context context) {
        super(context);
        initMyView();
    }

    public Gui_gas_animation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMyView();
    }

    public Gui_gas_animation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMyView();
    }

    public void initMyView() {
        if (current > 20) {
            current = 20;
        }
        float scale = getResources().getDisplayMetrics().density;
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);

        step = 0.1f;
        bm.add(BitmapFactory.decodeResource(getResources(), R.drawable.singlemolecule));
        bm.add(BitmapFactory.decodeResource(getResources(), R.drawable.o2molecule));
        bm.add(BitmapFactory.decodeResource(getResources(), R.drawable.co2molecule));
        bm.add(BitmapFactory.decodeResource(getResources(), R.drawable.complexmolecule));
        // The half-size offsets centre the bitmap on the path point. They come from the first
        // bitmap only, so every other bitmap is placed using that bitmap's size.
        bm_offsetX = bm.get(0).getWidth() / 2;
        bm_offsetY = bm.get(0).getHeight() / 2;

        // Build 20 random closed paths for the molecules to follow
        for (int i = 0; i < 20; i++) {
            animPath.add(new Path());
            Random rand = new Random();
            // nextInt(40)+10 gives 10 to 49 on each axis, scaled by density; at density 2 that is
            // 20 to 98 px. Each path starts at one point, adds 30 segments and closes back to the
            // start.
            animPath.get(i).moveTo((rand.nextInt(40) + 10) * scale,
                    (rand.nextInt(40) + 10) * scale);
            for (int k = 0; k < 30; k++) {
                animPath.get(i).lineTo((rand.nextInt(40) + 10) * scale,
                        (rand.nextInt(40) + 10) * scale);
            }
            animPath.get(i).close();
            // The contour is already closed, so the measured length includes the closing segment
            // even with forceClosed false.
            pathMeasure.add(new PathMeasure(animPath.get(i), false));
            pathLength[i] = pathMeasure.get(i).getLength();
            distance = 0;
            pos = new float[2];
            tan = new float[2];
            matrix2 = new ArrayList<>();
            matrix2.add(new Matrix());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < current; i++) {
            if (distance < pathLength[i]) {
                pathMeasure.get(i).getPosTan(distance, pos, tan);
                matrix2.get(0).reset();
                // atan2 gives the tangent angle in radians, converted here to degrees; a tangent
                // of (0,1) gives 90. The bitmap turns about its centre and is then moved so that
                // its centre lands on pos.
                float degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);

                matrix2.get(0).postRotate(degrees, bm_offsetX, bm_offsetY);
                matrix2.get(0).postTranslate(
                        pos[0] - bm_offsetX, pos[1] - bm_offsetY);
                canvas.drawBitmap(bm.get(molecule), matrix2.get(0), null);
                // Distance grows by 0.1 px for each path drawn, and drops back to 0 once it
                // reaches the current path's length.
                distance = distance + step;
            } else distance = 0;
            // Requests another draw, which keeps the animation running.
            invalidate();
        }
    }
}
