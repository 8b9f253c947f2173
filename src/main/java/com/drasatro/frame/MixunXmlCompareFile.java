/*
 * Builds an editor over an update XML file, parsing the file when it exists and otherwise starting
 * from an empty document, so a missing file is not an error.
 */
package com.drasatro.frame;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import org.w3c.dom.Document;

/**
 * 更新包中的update.xml
 * 文件不存在时为空文档
 */
public class MixunXmlCompareFile extends MixunXmlEditor {

    public MixunXmlCompareFile(Transformer t, Document d, String name) {
        super(t, d, name);
    }

    public static MixunXmlCompareFile getNewFastXmlCompareFile(String path) {
        File file = new File(path);
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = file.exists() ? builder.parse(file) : builder.newDocument();
            // Only the file name, not the full path, is handed to the editor.
            return new MixunXmlCompareFile(TransformerFactory.newInstance().newTransformer(), document, file.getName());
        } catch (Exception e) {
            // Any exception, parsing included, becomes an IllegalStateException naming the path.
            throw new IllegalStateException(path, e);
        }
    }
}
