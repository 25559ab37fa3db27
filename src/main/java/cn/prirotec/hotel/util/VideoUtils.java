/*
 * Holds nine ascending encoding bitrate levels, from 500 * 1000 up to 8000 * 1000, chosen by
 * index.
 */
package cn.prirotec.hotel.util;

public class VideoUtils {
    public final static int[] ENCODING_BITRATE_LEVEL_ARRAY = {
            500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000
    };

    private int getEncodingBitrateLevel(int position) {
        return ENCODING_BITRATE_LEVEL_ARRAY[position];
    }
}
