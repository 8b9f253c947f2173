/*
 * Applies downloaded update packages and then starts the target Java program. update unpacks each
 * package in order, deletes the files that the package's update.xml lists, and saves the new
 * version back to the launcher XML. javaRun derives JVM memory flags from physical memory and the
 * launcher's fractions, puts them into the launcher's run command, closes the window and exits
 * after starting the process.
 */
package com.drasatro.launcher.core;

import com.alibaba.fastjson.JSONObject;
import com.sun.management.OperatingSystemMXBean;
import com.drasatro.frame.MixunXmlCompareFile;
import com.drasatro.frame.utils.MixunUtilsFileZip;
import com.drasatro.launcher.Main;
import com.drasatro.launcher.jaxb.Launcher;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.List;

import javafx.application.Platform;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.w3c.dom.NodeList;

public class UpdateHelper {
    
    
    public static void update(Launcher launcher, List<JSONObject> webDatas) {
        String path = launcher.getSavePath();
        String versionName = launcher.getVersionName();
        int versionCode = launcher.getVersionCode();
        String unZipPath = launcher.getUnZipPath();
        // Built by plain concatenation, so unZipPath must end with a path separator.
        String updateFilePath = unZipPath+"update.xml";
        
        for (JSONObject webData : webDatas) {
            File updateFile = new File(path, webData.getString("apkName"));
            // Packages are applied in list order. The first missing package stops the loop, so
            // later entries are skipped and the version stays at the last applied entry.
            if (!updateFile.exists()) break;
            
            // The archive is expected to place update.xml in unZipPath; each of its delete
            // elements holds one path to remove.
            MixunUtilsFileZip.unZipFile(updateFile, unZipPath);
            
            MixunXmlCompareFile compareFile = MixunXmlCompareFile.getNewFastXmlCompareFile(updateFilePath);
            NodeList nodeList = compareFile.getElementsByTagName("delete");
            
            File file = null;
            for (int i = 0; i < nodeList.getLength(); i++) {
                // Relative paths resolve against the working directory.
                file = new File(nodeList.item(i).getTextContent());
                if (file.exists()) file.delete();
            }
            
            updateFile.delete();
            new File(updateFilePath).delete();
            

            // Each applied entry overwrites these values and the update log, so only the last
            // applied entry's values are saved.
            versionName = webData.getString("versionName");
            versionCode = webData.getIntValue("versionCode");
            launcher.setUpdateLog(webData.getString("description"));
        }

        launcher.setVersionName(versionName);
        launcher.setVersionCode(versionCode);
        
        try {
            // Written to the same file that Main.main reads at startup.
            File file = new File(Main.path);
            JAXBContext jaxbContext = JAXBContext.newInstance(Launcher.class);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            jaxbMarshaller.marshal(launcher, file);
        } catch ( JAXBException e) {
            e.printStackTrace();
        }
    }



    public static void javaRun(Launcher launcher) {
        OperatingSystemMXBean osmxb = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();  
        String model = System.getProperties().getProperty("sun.arch.data.model");  
        
        boolean is32 = model.equals("32");
        // Converts bytes to megabytes.
        long size = osmxb.getTotalPhysicalMemorySize()/1024/1024;
        
        // The heap is a fraction of physical RAM: 8192 MB with an xmx of 0.5 gives 4096.
        long xmx = (long) (size*launcher.getXmx());
        
        // On a 32-bit JVM the heap is capped at the configured memory limit.
        if (is32 && xmx > launcher.getMemoryLimit()){
            xmx =launcher.getMemoryLimit();
        }
        
        // These sizes are fractions of the final heap: a heap of 2048 with an xms of 0.25 gives
        // 512.
        long xms = (long) (xmx*launcher.getXms());
        long xmn = (long) (xmx*launcher.getXmn());
        long metaspaceSize = (long) (xmx*launcher.getMetaspaceSize());
        long maxMetaspaceSize = (long) (xmx*launcher.getMaxMetaspaceSize());
        
        StringBuilder runSb = new StringBuilder(" ");
        
        // A heap of 0 omits all flags; any other size that works out to 0 is left out on its own.
        if (xmx != 0){
            runSb.append("-Xmx").append(xmx).append("m ");
            
            if (xms != 0){
                runSb.append("-Xms").append(xms).append("m ");
            }
            if (xmn != 0){
                runSb.append("-Xmn").append(xmn).append("m ");
            }
            if (metaspaceSize != 0){
                runSb.append("-XX:MetaspaceSize=").append(metaspaceSize).append("m ");
            }
            if (maxMetaspaceSize != 0){
                runSb.append("-XX:MaxMetaspaceSize=").append(maxMetaspaceSize).append("m ");
            }
        }
        
        // The configured command is a format string; the flags, which begin with a space, fill its
        // %s.
        String runCommand = String.format(launcher.getJavaRun(), runSb.toString());
        
        // The stage close is queued onto the FX thread because this method runs on another thread.
        Platform.runLater(new Runnable() {
            
            @Override
            public void run() {
                Main.primaryStage.close();
            }
        });
        
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(runCommand);
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        // The launcher exits with status 0 even when exec fails.
        System.exit(0);
    }

}
