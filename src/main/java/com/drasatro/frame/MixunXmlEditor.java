/*
 * Wraps a DOM document as a flat key/value configuration store, where every value is the text of
 * an element that sits under a single root element. Lookups by tag name and index create any
 * missing elements, so both the typed setters and the typed getters can change the tree. Saving
 * serializes the same document through the shared transformer. It writes either to a stream
 * obtained from MixunResourcesManager under the editor's name, or to an explicit file path.
 */
package com.drasatro.frame;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * xml文件编辑器
 * 工具
 */
public class MixunXmlEditor {

    /**
     * Used by every save method to write domSource to its output stream.
     */
    protected Transformer transformer;
    /**
     * xml文档
     */
    protected Document document;


    /**
     * Built once around the document, so each save writes the current in-memory tree, including
     * every edit made after construction.
     */
    protected  DOMSource domSource;
    /**
     * xml文档首节点
     */
    protected Element root;

    /**
     * 配置文件名
     */
    protected String name;


    public MixunXmlEditor(Transformer t,Document d,String name) {
        transformer = t;
        document = d;
        domSource = new DOMSource(document);
        // An empty document gets a new element named "root", so root is never null afterwards and
        // every added element has a parent.
        if (document.getDocumentElement()!=null){
            root = document.getDocumentElement();
        }else{
            root = document.createElement("root");
            document.appendChild(root);
        }
        // Serves as the key for the resource manager's output stream and as the file name in
        // saveConfigPath.
        this.name = name;
    }


    public Element addElementByTagName(String name) {
        Element element = document.createElement(name);
        // New elements always become direct children of root and are placed after any existing
        // ones.
        root.appendChild(element);
        return element;
    }


    public Element addElementByTagName(String name,String value) {
        Element element = document.createElement(name);
        element.setTextContent(value);
        root.appendChild(element);
        return element;
    }
    
    public Element findElementByTagName(String name){
        return findOrAddElementByTagName(name, 0);
    }


    public Element findOrAddElementByTagName(String name,int index) {
        // getElementsByTagName matches descendants at any depth in document order, so a nested
        // element with the same tag also counts toward the index.
        Element element = (Element)root.getElementsByTagName(name).item(index);
        // Appends empty elements until the requested index exists: asking for index 2 when no such
        // element exists adds three.
        while (element == null){
            addElementByTagName(name);
            element = (Element)root.getElementsByTagName(name).item(index);
        }
        return element;
    }
    
    public NodeList getElementsByTagName(String name){
        return root.getElementsByTagName(name);
    }

  //------------------------------setValue------------------------
    public MixunXmlEditor setValue(String name,String value,int index){
        // The element is created if absent, so setting index 3 on an empty document also creates
        // empty elements at indexes 0 to 2.
        findOrAddElementByTagName(name,index).setTextContent(value);
        return this;
    }
    
    public MixunXmlEditor setValue(String name,int value,int index){
        findOrAddElementByTagName(name,index).setTextContent(String.valueOf(value));
        return this;
    }
    
    public MixunXmlEditor setValue(String name,Boolean value,int index){
        findOrAddElementByTagName(name,index).setTextContent(String.valueOf(value));
        return this;
    }
  //------------------------------setValue-end---------------------  
    
    
//-----------------------------------setValue0----------------------------------
    
    public MixunXmlEditor setValue(String name,String value){
       return  setValue(name, value, 0);
    }
    
    public MixunXmlEditor setValue(String name,int value){
       return  setValue(name, value, 0);
    }
    
    public MixunXmlEditor setValue(String name,Boolean value){
       return  setValue(name, value, 0);
    }
  //------------------------------setValue0-End---------------------  
    
    
//-----------------------------------getValue----------------------------------
    public String getString (String name,String defaultValue){
        return getString(name, defaultValue,0);
    }
    
    public String getString (String name,String defaultValue,int i){
        // The getters are not read-only: a missing element is created empty. Empty or
        // whitespace-only text returns the default.
        String value = findOrAddElementByTagName(name, i).getTextContent().trim();
        if (value.isEmpty()) return defaultValue;
        return value;
    }

    public int getInt (String name,int defaultValue){
        return getInt(name, defaultValue,0);
    }
    
    public int getInt (String name,int defaultValue,int i){
        String value = findOrAddElementByTagName(name, i).getTextContent().trim();
        if (value.isEmpty()) return defaultValue;
        // Text that is not a base-10 integer throws NumberFormatException instead of returning the
        // default.
        return Integer.parseInt(value, 10);
    }
    
    public boolean getBoolean (String name,boolean defaultValue){
        return getBoolean(name, defaultValue,0);
    }
    
    public boolean getBoolean (String name,boolean defaultValue,int i){
        String value = findOrAddElementByTagName(name, i).getTextContent().trim();
        if (value.isEmpty()) return defaultValue;
        // Gives true only for "true" in any letter case; any other non-blank text gives false.
        return Boolean.valueOf(value);
    }
  //------------------------------getValue-End---------------------  
    


    public void saveConfig() {
        // Locks on the editor so that two saves of the same editor cannot write at the same time.
        synchronized (this) {
            FileOutputStream fos = MixunResourcesManager.getInstance().getDataXmlOutputStream(name);
            try {
                // A transform failure is only printed, and the stream is still closed below.
                transformer.transform(domSource, new StreamResult(fos));
            } catch (TransformerException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveConfig(String filePath) {
        synchronized (this) {
            FileOutputStream fos;
            try {
                // If the path cannot be opened, nothing is written and only the stack trace is
                // printed.
                fos = new FileOutputStream(filePath);
                try {
                    transformer.transform(domSource, new StreamResult(fos));
                } catch (TransformerException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
            
        }
    }
    
    public void saveConfigPath(String path) {
        // Joins with "/": a path of "backup" and a name of "a.xml" give "backup/a.xml".
        saveConfig(path+"/"+name);
    }
}
