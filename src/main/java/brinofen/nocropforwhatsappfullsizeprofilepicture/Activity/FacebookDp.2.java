/*
 * Shows filter previews for one picture: tapping an effect tile highlights it, runs one fixed
 * filter over inputBitmap, stores the output in filteredBitmap and puts it into imageView.
 * scaleToFit is a separate helper that resizes a bitmap to fit a box while keeping its
 * proportions, and it can enlarge as well as shrink. applyFilter takes the tapped View, as an
 * onClick handler would, and picks the filter from its id. Every case follows the same order:
 * clearListBackgrounds, mark the tapped tile, renderPreviewBitmap, then read inputBitmap and
 * filter it. The bitmap fields are the state shared between these steps.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import brinofen.nocropforwhatsappfullsizeprofilepicture.R;
import brinofen.nocropforwhatsappfullsizeprofilepicture.TouchImageView;
import java.util.ArrayList;
import java.util.List;
import unnamed.BitmapFilter;
import unnamed.ColorOverlayFilter;
import unnamed.CurvePoint;
import unnamed.GainFilter;
import unnamed.LevelFilter;
import unnamed.StrengthFilter;
import unnamed.ToneCurveFilter;

/**
 * Turns off the lint check on constant arguments for the whole class, so every method here is
 * exempt from it, not just one call.
 */
@SuppressLint("WrongConstant")
public class FacebookDp extends AppCompatActivity {
    public Bitmap originalBitmap;
    public ImageButton imageButton;
    /**
     * Holds the last output of applyFilter. It is null when inputBitmap was null at the time of
     * the tap. It is inputBitmap itself when both filter attempts ran out of memory.
     */
    public Bitmap filteredBitmap;
    public SeekBar secondSeekBar;
    /**
     * Source image for every effect. applyFilter only reads this field and never assigns to it, so
     * each tap filters whatever it holds rather than filteredBitmap. Effects are therefore chosen
     * one at a time, not chained across taps.
     */
    public Bitmap inputBitmap;
    /**
     * Display target for the filtered result; each effect replaces its image through
     * setImageBitmap.
     */
    public TouchImageView imageView;
    public SeekBar seekBar;

    // Scales the bitmap to fit within the given bounds, keeping its aspect ratio.
    public Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Source dimensions in pixels. The divisions below use them as floats, so a 0 here does
        // not throw but gives an infinite factor.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Despite the names, scaleX and scaleY hold the target width and height in pixels, not
        // factors. They start as the bounds and are only recomputed when the bitmap differs from
        // them.
        float scaleX = maxWidth;
        float scaleY = maxHeight;
        // Scaling is skipped only when both sides already equal the bounds. A bitmap that matches
        // in width but not in height still goes through the factor calculation.
        if (height != maxHeight || width != maxWidth) {
            // Factor each side would need to reach its bound. For a 400x200 bitmap in a 100x100
            // box: 100/400 = 0.25 and 100/200 = 0.5.
            float scaleXFactor = scaleX / ((float) width);
            float scaleYFactor = scaleY / ((float) height);
            // Keeps the smaller factor so that both sides fit. scaleYFactor is reused to hold it:
            // 0.25 in the example above.
            if (scaleXFactor < scaleYFactor) {
                scaleYFactor = scaleXFactor;
            }
            // Both sides use the same factor, which keeps the aspect ratio. 400x200 gives 100x50,
            // and one side always lands on its bound. A 50x50 bitmap in a 200x100 box gets factors
            // 4 and 2, so it is enlarged to 100x100.
            scaleX = ((float) width) * scaleYFactor;
            scaleY = ((float) height) * scaleYFactor;
        }
        // The casts truncate toward zero, so a fractional size loses up to one pixel rather than
        // rounding. The final true asks createScaledBitmap for filtered resampling.
        return Bitmap.createScaledBitmap(bitmap, (int) scaleX, (int) scaleY, true);
    }

    /**
     * Builds the filter list for the tapped tile and runs it over inputBitmap. The result goes to
     * filteredBitmap and imageView. Each case returns on its own, and taps on any other id change
     * nothing.
     */
    public void applyFilter(View view) {
        // Every case adds exactly one filter. The loop below still runs the list as a chain,
        // passing each output to the next filter, so adding more filters to a case stacks them in
        // insertion order.
        List<BitmapFilter> filterList = new ArrayList<>();
        // Working bitmap. It starts as inputBitmap and is replaced by each successful filter
        // output, so a failed step leaves the previous image in place.
        Bitmap bitmap;

        // Dispatch is by view id only. The order of the case labels has no effect.
        switch (view.getId()) {
            case R.id.effect1:
                // clearListBackgrounds runs before the tapped tile gets squarebackground.
                // Reversing these two lines would let it act on the tile that was just marked.
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e1)).setBackgroundResource(R.drawable.squarebackground);
                // renderPreviewBitmap runs before inputBitmap is read on the next lines. Any
                // change it makes to that field is therefore what the filter sees.
                renderPreviewBitmap();
                // Strength of 2.3. effect20 builds the same filter with 4.3.
                filterList.add(new StrengthFilter(2.3f));
                bitmap = this.inputBitmap;
                // With a null source no filter runs. filteredBitmap becomes null and the view is
                // left blank.
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            // The returned bitmap replaces the working one and becomes the input
                            // to the next filter in the list.
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            // On OutOfMemoryError it asks the VM for a collection and retries the
                            // same filter once on the same input. If the retry also fails, that
                            // error is swallowed and bitmap keeps its previous value. With a
                            // single filter that value is inputBitmap, so the unfiltered picture
                            // is shown.
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                // Stored whatever the outcome: the filtered image, the unfiltered source after two
                // memory failures, or null.
                this.filteredBitmap = bitmap;
                // Clearing the view first means it holds no reference to the earlier bitmap at the
                // moment the new one is assigned.
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                // Runs after the new image is on screen, so the old output is no longer held by
                // the view when runGarbageCollection is called.
                runGarbageCollection();
                // Each case returns instead of falling through. Removing a return would run the
                // next case's highlight and filter as well.
                return;
            case R.id.effect10:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e10)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // A colour overlay with the arguments 100, 0.8, 0.0, 0.5. The other overlay tiles
                // below keep the first argument at 100 and vary only the last three.
                filterList.add(new ColorOverlayFilter(100, 0.8f, 0.0f, 0.5f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            // Same single-retry pattern as effect1: a second memory failure leaves
                            // the source unfiltered.
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect11:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e11)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 1.0, 0.5, 0.0. effect13 passes exactly the same values,
                // so these two tiles give the same output.
                filterList.add(new ColorOverlayFilter(100, 1.0f, 0.5f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect12:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e12)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.0, 0.0, 1.0. Only the last of the three varying
                // components is non-zero.
                filterList.add(new ColorOverlayFilter(100, 0.0f, 0.0f, 1.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect13:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e13)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Same arguments as effect11. A change to one of these tiles will not affect the
                // other.
                filterList.add(new ColorOverlayFilter(100, 1.0f, 0.5f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect14:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e14)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.3, 0.0, 0.8.
                filterList.add(new ColorOverlayFilter(100, 0.3f, 0.0f, 0.8f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect16:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e16)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Tone curve through (0,0), (100,159) and (255,255), passed in the first of four
                // curve slots. The remaining three slots are null, so only that one curve is
                // given.
                filterList.add(
                        new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(100.0f, 159.0f), new CurvePoint(255.0f, 255.0f)},
                                null, null, null));
                // As in the other cases, the filter chain starts from inputBitmap as it stands
                // after renderPreviewBitmap.
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect17:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e17)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.8, 0.0, 0.0: only the first component is non-zero.
                filterList.add(new ColorOverlayFilter(100, 0.8f, 0.0f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect18:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e18)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.0, 0.6, 0.0: only the middle component is non-zero.
                filterList.add(new ColorOverlayFilter(100, 0.0f, 0.6f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect19:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e19)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Same curve shape as effect16, but the middle point maps 100 to 200 instead of
                // 159. The endpoints (0,0) and (255,255) stay fixed, and again only the first slot
                // is filled.
                filterList.add(
                        new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(100.0f, 200.0f), new CurvePoint(255.0f, 255.0f)},
                                null, null, null));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            // If a memory failure happens here, the tone curve is tried again once
                            // after System.gc.
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect2:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e2)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.7, 0.0, 1.0.
                filterList.add(new ColorOverlayFilter(100, 0.7f, 0.0f, 1.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect20:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e20)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // The same StrengthFilter as effect1 but with 4.3 instead of 2.3. It is the only
                // parameter that separates the two tiles.
                filterList.add(new StrengthFilter(4.3f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect3:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e3)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.2, 0.2, 0.0.
                filterList.add(new ColorOverlayFilter(100, 0.2f, 0.2f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect4:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e4)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Gain of 1.2. This filter class is used only by this tile.
                filterList.add(new GainFilter(1.2f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect5:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e5)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // LevelFilter takes an integer, 30, unlike the float arguments of the other
                // filters.
                filterList.add(new LevelFilter(30));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect6:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e6)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.0, 0.4, 1.0.
                filterList.add(new ColorOverlayFilter(100, 0.0f, 0.4f, 1.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect7:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e7)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // All three varying overlay components are equal at 0.5.
                filterList.add(new ColorOverlayFilter(100, 0.5f, 0.5f, 0.5f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect8:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e8)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.1, 1.0, 0.8.
                filterList.add(new ColorOverlayFilter(100, 0.1f, 1.0f, 0.8f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect9:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e9)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.3, 0.5, 0.0.
                filterList.add(new ColorOverlayFilter(100, 0.3f, 0.5f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                // Last case. Like the others, it overwrites filteredBitmap even when the source
                // was null.
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            // Any other view id returns at once. Highlights, filteredBitmap and the displayed
            // image keep their previous state, and renderPreviewBitmap is not called.
            default:
                return;
        }
    }

}
