/*
 * Resolves the program's resources through one shared instance: images and stylesheets come from
 * the classpath, while writable XML data files go under data/xml relative to the working
 * directory, a folder made on demand before each stream is opened.
 */
package com.drasatro.frame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.net.URL;

import javafx.scene.image.Image;

/**
 * 资源管理器
 * 图片、样式在类路径下，xml配置在数据目录下
 */
public class MixunResourcesManager {

    private static final MixunResourcesManager instance = new MixunResourcesManager();

    /**
     * 数据目录
     */
    private static final String DATA_XML_PATH = "data/xml/";

    public static MixunResourcesManager getInstance() {
        return instance;
    }

    public Image getResImage(String name) {
        // A missing image makes getResource return null, so toExternalForm then throws a
        // NullPointerException.
        return new Image(getClass().getResource("/image/" + name).toExternalForm());
    }

    public URL getCssURL(String name) {
        return getClass().getResource("/css/" + name + ".css");
    }

    public FileOutputStream getDataXmlOutputStream(String name) {
        new File(DATA_XML_PATH).mkdirs();
        try {
            return new FileOutputStream(DATA_XML_PATH + name);
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }
}
