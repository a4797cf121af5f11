/*
 * Holds shared app values: the internal app data directory, an audio folder inside it, and a
 * mutable default city for the home screen.
 */
package com.alnobex.mylibrary.utils;

import com.blankj.utilcode.util.PathUtils;

public class Constants {

    /**
     * 创建应用默认储存数据的文件路径：/data/data/package
     */
    public static final String FILE_PATH = PathUtils.getInternalAppDataPath();

    /**
     * 存放音频的文件夹路径：/data/data/package/audio
     */
    public static final String AUDIO_PATH = Constants.FILE_PATH + "/audio/";

    /**
     * 首页选择城市
     */
    public static String HOME_SELECT_CITY = "北京";

}
