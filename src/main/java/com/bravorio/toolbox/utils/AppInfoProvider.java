/*
 * Reads the installed packages from PackageManager and turns each one that filterApp accepts,
 * non-system or updated system apps, into an AppInfo with package name, version, first install
 * time and label. Results are cached in two static collections, infos keyed by package name and
 * infos_list in scan order. Different methods reuse, rebuild or replace these collections under
 * different rules. reloadAppsList swaps both at once, and InstallReceiver calls it on each package
 * broadcast. The instance keeps the PackageManager from its constructor and an appSize count that
 * isAllAppSizeChange compares against.
 */
package com.bravorio.toolbox.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bravorio.toolbox.model.AppInfo;
import com.garrofen.utils.ContextFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 获取已安装应用的信息
 */
public class AppInfoProvider {
    /**
     * Holds the unfiltered package count from the last instance scan that sets it, and starts at 0
     * for each new instance.
     */
    int appSize;
    private PackageManager packmanager;
	
	public AppInfoProvider(Context context) {
		packmanager = context.getPackageManager();
		
	}
	
	/**
	 * Builds a new map on every call without touching the static cache. GET_PERMISSIONS asks for
	 * permission data, but only name, version, install time and label are copied, and a null
	 * versionName becomes "unkonw".
	 */
	public Map<String, AppInfo> getAllAppsPermission(){  
		
		List<PackageInfo> packinfos = packmanager.getInstalledPackages(PackageManager.GET_PERMISSIONS);  
		    appSize = packinfos.size(); 
	        Map<String, AppInfo> infosMap = new HashMap<String, AppInfo>();  
	        for (PackageInfo info : packinfos) {  
	            AppInfo myApp = new AppInfo(packmanager);  
	            String packname = info.packageName;
	            String version = info.versionName;
	            if(version ==null){
	            	version = "unkonw";
	            } 
	             myApp.setVersion(version);
	             myApp.setPackname(packname);  
	             myApp.setInstallTime(info.firstInstallTime);
	             
	            ApplicationInfo appinfo = info.applicationInfo;  
	            String appname = appinfo.loadLabel(packmanager).toString();
	            myApp.setAppname(appname);  
	            // 只显示第三方应用程序  
	            if (filterApp(appinfo)){  
	            	infosMap.put(packname, myApp);
	            }  
	        }  
	        return  infosMap;
	}
	
	/**
	 * Both collections are shared by all instances and by static getAllApps. Later builders
	 * replace them with a HashMap, ArrayList or Vector, so the concrete type depends on which
	 * method ran last.
	 */
	public static  Map<String, AppInfo> infos = new Hashtable<String, AppInfo>();
	public static  List<AppInfo> infos_list = new Vector<AppInfo>();
	
	//获取所有安装的app
	 public static Map<String, AppInfo> getAllApps() {
		 // Scans only when the map is empty, and otherwise returns the cached map even if packages
		 // have changed. A scan that finds no accepted apps leaves it empty, so the next call
		 // scans again.
		 if(infos.size()==0){
			 infos = new HashMap<String, AppInfo>();  
			 infos_list = new Vector<AppInfo>();
			 PackageManager packmanager  = ContextFinder.getApplication().getPackageManager();
		        // GET_UNINSTALLED_PACKAGES also lists packages that were uninstalled but still
		        // keep their data.
		        List<PackageInfo> packinfos = packmanager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		        for (PackageInfo info : packinfos) {  
		            AppInfo myApp = new AppInfo(packmanager);  
		            String packname = info.packageName;
		            
		            String version = info.versionName;
		            if(version ==null){
		            	version = "unkonw";
		            } 
		             myApp.setVersion(version);
		             myApp.setPackname(packname);  
		             myApp.setInstallTime(info.firstInstallTime);
		             
		            ApplicationInfo appinfo = info.applicationInfo;  
		            String appname = appinfo.loadLabel(packmanager).toString();
		           
		            myApp.setAppname(appname);  
		            // 只显示第三方应用程序  
		            if (filterApp(appinfo)) {  
		            		infos_list.add(myApp);
		            	infos.put(packname, myApp);
		            }  
		        } 
		        Log.e("appscan","4");
		        return infos;
		 }else{
				return infos;
		 }
	 }
	 public List<AppInfo> getAllApps_list(){
		 // Only infos_list is tested here, so a non-empty list is returned as is without
		 // rescanning, and infos is left unchanged.
		 if(infos_list ==null || infos_list.size()==0){
		        List<PackageInfo> packinfos = packmanager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);  
		        appSize = packinfos.size(); 
		        infos_list = new ArrayList<AppInfo>();
		        infos = new HashMap<String, AppInfo>();
		        for (PackageInfo info : packinfos) {  
		            AppInfo myApp = new AppInfo(packmanager);  
		            String packname = info.packageName;
		            String version = info.versionName;
		            // These two package names are skipped before filtering, so they never enter
		            // either collection.
		            if(packname.equals("com.alnoVo")|| packname.equals("com.alnovo.gamespeed")){
		            	continue;
		            }
		            if(version ==null){
		            	version = "unkonw";
		            } 
		             myApp.setVersion(version);
		             myApp.setPackname(packname);  
		             myApp.setInstallTime(info.firstInstallTime);
		             
		            ApplicationInfo appinfo = info.applicationInfo;  
		            String appname = appinfo.loadLabel(packmanager).toString();
		            myApp.setAppname(appname);  
		            // 只显示第三方应用程序  
		            if (filterApp(appinfo)) {
		            	infos_list.add(myApp);
		            	infos.put(packname, myApp);
		            }  
		        } 
		        return infos_list;
		 }else{
			 return infos_list;
		 }
	 }
	 
	 /**
	  * Reads only the static map and never scans, so it returns null when the package is absent,
	  * filtered out or not yet loaded.
	  */
	 public String getAppVersion(String packageName){
		 if(infos.containsKey(packageName)){
			 return infos.get(packageName).getVersion();
		 }else{
			 return  null;
		 }
		 
	 }
	 
	 /**
	  * Always rescans, replacing both statics with a new Vector and HashMap whatever the cache
	  * held.
	  */
	 public List<AppInfo> getAllApps_list_new(){
	        infos_list = new Vector<AppInfo>();
	        infos = new HashMap<String, AppInfo>();
	        List<PackageInfo> packinfos = packmanager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);  
	        appSize = packinfos.size(); 
	        for (PackageInfo info : packinfos) {  
	            AppInfo myApp = new AppInfo(packmanager);  
	            String packname = info.packageName;
	            String version = info.versionName;
	            if(packname.equals("com.alnoVo")|| packname.equals("com.alnovo.gamespeed")){
	            	continue;
	            }
	            if(version ==null){
	            	version = "unkonw";
	            } 
	             myApp.setVersion(version);
	             myApp.setPackname(packname);  
	             myApp.setInstallTime(info.firstInstallTime);
	             
	            ApplicationInfo appinfo = info.applicationInfo;  
	            String appname = appinfo.loadLabel(packmanager).toString();
	            myApp.setAppname(appname);  
	            // 只显示第三方应用程序  
	            if (filterApp(appinfo)) {
	            	infos_list.add(myApp);
	            	infos.put(packname, myApp);
	            }  
	        } 
	        return infos_list;
	 }
	 
	 public Map<String, AppInfo> getNewAllApps() {
		 
		        // Clears the shared map in place instead of replacing it, so any holder of this
		        // reference sees it emptied and refilled. infos_list is not touched and can stop
		        // matching infos.
		        infos.clear();
			  
			 
		        List<PackageInfo> packinfos = packmanager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);  
		        appSize = packinfos.size(); 
		        for (PackageInfo info : packinfos) {  
		            AppInfo myApp = new AppInfo(packmanager);  
		            String packname = info.packageName;
		            
		            String version = info.versionName;
		           
		             // There is no null default here, so versionName is stored exactly as
		             // reported, null included.
		             myApp.setVersion(version);
		             myApp.setPackname(packname);  
		             myApp.setInstallTime(info.firstInstallTime);
		             
		            ApplicationInfo appinfo = info.applicationInfo;  
		            String appname = appinfo.loadLabel(packmanager).toString();
		            myApp.setAppname(appname);  
		            // 只显示第三方应用程序  
		            if (filterApp(appinfo)) {  
		            	infos.put(packname, myApp);
		            }  
		        } 
		        return infos;
		 
	 }
	 
	 /**
	  * Compares counts only, so one install plus one uninstall between calls returns false. If
	  * appSize is 120 and 121 packages now exist, the call returns true and stores 121, and the
	  * next call returns false. On a fresh instance appSize is 0, so the first call is true unless
	  * no packages exist.
	  */
	 public boolean isAllAppSizeChange(){
			 List<PackageInfo> packinfos = packmanager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);  
		        Log.e("packinfos", packinfos.size()+"");
		        Log.e("appSize", appSize+"");
		        if(packinfos.size() ==appSize){
		        	return false;
		        }else{
		        	appSize = packinfos.size(); 
		        	return true;
		        }
		        
	 }
	 
	 /**
	  * 过滤第三方app
	  * 
	  */
	  public static boolean filterApp(ApplicationInfo info) {  
	        // FLAG_SYSTEM is a single bit, so the masked value is either 0 or the flag, and <= 0
	        // means the bit is clear. An updated system app passes, a user-installed app passes,
	        // and an untouched system app is rejected.
	        if ((info.flags & android.content.pm.ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {  
	            return true;  
	        } else if ((info.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) <= 0) {  
	            return true;  
	        }  
	        return false;  
	    }  

	// 过滤掉xmodgames 的第三方应用
    public void reloadAppsList() {
    	List<PackageInfo> packageList;
        // If the query throws, the method returns early and the previous cache stays in place.
        try {
            packageList = packmanager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (Exception e) {
            return;
        }
        // Fills local collections sized to the package count, so the statics are never seen
        // half-built.
        Map<String, AppInfo> appInfoHashMap = new HashMap<String, AppInfo>(packageList.size());
        List<AppInfo> appInfoList = new ArrayList<AppInfo>(packageList.size());
        for (PackageInfo info : packageList) {
            String packName = info.packageName;
            // These two package names are skipped before filtering.
            if (packName.equals("com.xmodgame") || packName.equals("com.alnovo.gamespeed")) {
                continue;
            }
            ApplicationInfo appInfo = info.applicationInfo;
            if (AppInfoProvider.filterApp(appInfo)) {
                AppInfo tempApp = getAppInfo(info);
                appInfoList.add(tempApp);
                appInfoHashMap.put(packName, tempApp);
            }
        }

        // Both references are replaced only after the loop completes. Code already holding the old
        // map or list keeps the old contents.
        AppInfoProvider.infos = appInfoHashMap;
        AppInfoProvider.infos_list = appInfoList;
    }

    //解析PackageInfo，获得AppInfo
    private AppInfo getAppInfo(PackageInfo pckinfo) {
        // This is the per-package conversion used by reloadAppsList, and here a null versionName
        // becomes "unknown".
        AppInfo myApp = new AppInfo(packmanager);
        String packname = pckinfo.packageName;
        String version = pckinfo.versionName;
        if (version == null) {
            version = "unknown";
        }
        myApp.setVersion(version);
        myApp.setPackname(packname);
        myApp.setInstallTime(pckinfo.firstInstallTime);
        ApplicationInfo appinfo = pckinfo.applicationInfo;
        String appname = appinfo.loadLabel(packmanager).toString();
        myApp.setAppname(appname);
        return myApp;
    }
}
