/*
 * Holds app-wide state in memory that several screens read and write: the home card rows, the main
 * menu card and row, the channel lists, payment selections, saved focus positions, sound
 * configuration and startup flags. getDefault returns one lazily built instance, and nothing here
 * is persisted, so the values last only as long as the process. Only the instance reference is
 * volatile. The fields are plain and unsynchronized, so reads and writes are not coordinated
 * across threads. RemoteNavigator reads the main menu row from here and writes back the chosen
 * main menu card.
 */
package com.mimenix.cltv.shared;

import android.os.Bundle;
import android.view.View;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.cards.models.CardRow;
import com.mimenix.cltv.model.AppOpenInfo;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.DataLog;
import com.mimenix.cltv.model.DeviceObject;
import com.mimenix.cltv.model.PackageTime;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.SoundSubConFigObject;
import com.mimenix.cltv.model.TransactionMethod;
import com.mimenix.cltv.model.VersionApp;

import java.util.ArrayList;
import java.util.List;

public class MemoryShared {
    /**
     * Volatile so the unlocked read in getDefault never sees a partly built instance.
     */
    static volatile MemoryShared defaultInstance = null;

    public static MemoryShared getDefault() {
        MemoryShared localInstance = defaultInstance;
        if (localInstance == null) {

            synchronized (MemoryShared.class) {
                // Second check under the lock keeps two racing threads from each creating an
                // instance.
                localInstance = defaultInstance;
                if (localInstance == null) {
                    localInstance = defaultInstance = new MemoryShared();
                }

            }
        }
        return localInstance;
    }

    /**
     * Compared by isShowCache; it stays 0 until setTimeHomeRequest is called.
     */
    private long timeHomeRequest;
    private PackageTime currentPackageTime;
    private Channel currentChannelPayment;
    private Bundle currentClipPayment;

    private PaymentPackage curentSelectPackage;
    /**
     * Starts at 0 and is changed only through setIdCurrentLiveChannel.
     */
    private int idCurrentLiveChannel = 0;
    private VersionApp youtubeApp;
    private int phonecardCurrentFocusButton;
    /**
     * Created empty in the constructor, so the getter returns a non-null list unless null is set
     * later.
     */
    private List<DeviceObject> selectedDevices;

    public int getIdCurrentLiveChannel() {
        return idCurrentLiveChannel;
    }


    public void setIdCurrentLiveChannel(int idCurrentLiveChannel) {
        this.idCurrentLiveChannel = idCurrentLiveChannel;
    }

    public long getTimeHomeRequest() {
        return timeHomeRequest;
    }

    public void setTimeHomeRequest(long timeHomeRequest) {
        this.timeHomeRequest = timeHomeRequest;
    }

    /**
     * Returns true when no time has been set (0) or when the stored value is at least 3000. For
     * example, 0 gives true, 1500 gives false and 3000 or 5000 give true. Negative values give
     * false.
     */
    public boolean isShowCache() {
        // showCache
        if (timeHomeRequest == 0) {
            return true;
        }
        if (timeHomeRequest >= 3000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts true, so code that reads it before any call to setCheckPayment sees true.
     */
    private boolean isCheckPayment = true;

    public boolean isCheckPayment() {
        return isCheckPayment;
    }

    public void setCheckPayment(boolean checkPayment) {
        isCheckPayment = checkPayment;
    }

    /**
     * Stays null until a caller sets it; the setter keeps the caller's list reference instead of
     * copying it.
     */
    private List<CardRow> homeCardRowList;

    public List<CardRow> getHomeCardRowList() {
        return homeCardRowList;
    }

    public void setHomeCardRowList(List<CardRow> homeCardRowList) {
        this.homeCardRowList = homeCardRowList;
    }

    /**
     * RemoteNavigator.openLiveTv overwrites this with the live channel card it finds before
     * starting LiveTvActivity.
     */
    private Card mainMenu;

    public Card getMainMenu() {
        return mainMenu;
    }

    public void setMainMenu(Card mainMenu) {
        this.mainMenu = mainMenu;
    }

    /**
     * RemoteNavigator.openLiveTv returns without doing anything while this is still null.
     */
    private CardRow mainMenuCardRow;

    public CardRow getMainMenuCardRow() {
        return mainMenuCardRow;
    }

    public void setMainMenuCardRow(CardRow mainMenuCardRow) {
        this.mainMenuCardRow = mainMenuCardRow;
    }

    /**
     * Created eagerly, so getSoundSubConFigObject returns an object, not null, until null is set.
     */
    private SoundSubConFigObject soundSubConFigObject = new SoundSubConFigObject();

    public SoundSubConFigObject getSoundSubConFigObject() {
        return soundSubConFigObject;
    }

    public void setSoundSubConFigObject(SoundSubConFigObject soundSubConFigObject) {
        this.soundSubConFigObject = soundSubConFigObject;
    }

    /**
     * tempChannel takes priority over allChannel in getAllChannel whenever it holds at least one
     * element.
     */
    private List<Channel> tempFragmentChannel;
    private List<Channel> tempChannel;
    private List<Channel> allChannel;
    private List<PaymentPackage> listPaymentPackage;
    private boolean isThumbFirstFocus;
    private Channel currentChannel;
    private View currentFocusView;
    private View currentFocusView1;

    /**
     * Sets the defaults that other code reads before any setter runs: the payment,
     * fragment-channel, temp-channel and selected-device lists start empty, the three flags start
     * true and sourceRec starts as RAND. allChannel is not set here and stays null until
     * setAllChannel is called.
     */
    public MemoryShared() {
        listPaymentPackage = new ArrayList<>();
        tempFragmentChannel = new ArrayList<>();
        tempChannel = new ArrayList<>();
        isThumbFirstFocus = true;
        isAllChannelAutoFocus = true;
        isStartUp = true;
        sourceRec = DataLog.SourceRec.RAND;
        selectedDevices = new ArrayList<>();
    }

    public List<Channel> getTempFragmentChannel() {
        return tempFragmentChannel;
    }

    public void setTempFragmentChannel(List<Channel> tempFragmentChannel) {
        this.tempFragmentChannel = tempFragmentChannel;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes what
     * getAllChannel returns next.
     */
    public List<Channel> getTempChannel() {
        return tempChannel;
    }

    public void setTempChannel(List<Channel> tempChannel) {
        this.tempChannel = tempChannel;
    }

    /**
     * Returns the temporary list when it holds any channel and the full list otherwise. For
     * example, with 3 channels in tempChannel and 40 in allChannel this returns the 3; after
     * tempChannel is emptied it returns the 40, or null if setAllChannel was never called. It
     * calls size() on tempChannel, so tempChannel must not be null.
     */
    public List<Channel> getAllChannel() {
        if (tempChannel.size() == 0) {
            return allChannel;
        } else {
            return tempChannel;
        }
    }

    /**
     * Returns allChannel whether or not tempChannel holds any channels.
     */
    public List<Channel> getAllChanelx() {
        return allChannel;
    }

    public void setAllChannel(List<Channel> allChannel) {
        this.allChannel = allChannel;
    }

    public List<PaymentPackage> getListPaymentPackage() {
        return listPaymentPackage;
    }

    public void setListPaymentPackage(List<PaymentPackage> listPaymentPackage) {
        this.listPaymentPackage = listPaymentPackage;
    }

    public boolean isThumbFirstFocus() {
        return isThumbFirstFocus;
    }

    public void setThumbFirstFocus(boolean thumbFirstFocus) {
        isThumbFirstFocus = thumbFirstFocus;
    }

    public Channel getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(Channel currentChannel) {
        this.currentChannel = currentChannel;
    }

    /**
     * These View fields keep whichever view a screen last stored until another is set; nothing
     * here clears them.
     */
    public View getCurrentFocusView() {
        return currentFocusView;
    }

    public void setCurrentFocusView(View currentFocusView) {

        this.currentFocusView = currentFocusView;
    }

    public View getCurrentFocusView1() {
        return currentFocusView1;
    }

    public void setCurrentFocusView1(View currentFocusView1) {
        this.currentFocusView1 = currentFocusView1;
    }


    /**
     * Set to true in the constructor rather than here, like isStartUp.
     */
    private boolean isAllChannelAutoFocus;

    public boolean isAllChannelAutoFocus() {
        return isAllChannelAutoFocus;
    }

    public void setAllChannelAutoFocus(boolean allChannelAutoFocus) {
        isAllChannelAutoFocus = allChannelAutoFocus;
    }

    private int currentDetailmMenuFocusId;

    public int getCurrentDetailmMenuFocusId() {
        return currentDetailmMenuFocusId;
    }

    public void setCurrentDetailmMenuFocusId(int currentDetailmMenuFocusId) {
        this.currentDetailmMenuFocusId = currentDetailmMenuFocusId;
    }

    private int currentPlayerControlFocusId;

    public int getCurrentPlayerControlFocusId() {
        return currentPlayerControlFocusId;
    }

    public void setCurrentPlayerControlFocusId(int currentPlayerControlFocusId) {
        this.currentPlayerControlFocusId = currentPlayerControlFocusId;
    }

    private View currentMenuChannelFocus;

    public View getCurrentMenuChannelFocus() {
        return currentMenuChannelFocus;
    }

    public void setCurrentMenuChannelFocus(View currentMenuChannelFocus) {
        this.currentMenuChannelFocus = currentMenuChannelFocus;
    }

    private int currentSettingFocusId;

    public int getCurrentSettingFocusId() {
        return currentSettingFocusId;
    }

    public void setCurrentSettingFocusId(int currentSettingFocusId) {
        this.currentSettingFocusId = currentSettingFocusId;
    }

    private boolean isStartUp;

    public boolean isStartUp() {
        return isStartUp;
    }

    public void setStartUp(boolean startUp) {
        isStartUp = startUp;
    }

    /**
     * Starts as DataLog.SourceRec.RAND from the constructor until setSourceRec is called.
     */
    private DataLog.SourceRec sourceRec;

    public DataLog.SourceRec getSourceRec() {
        return sourceRec;
    }

    public void setSourceRec(DataLog.SourceRec sourceRec) {
        this.sourceRec = sourceRec;
    }

    private AppOpenInfo curentAppOpen;

    public AppOpenInfo getCurentAppOpen() {
        return curentAppOpen;
    }

    public void setCurentAppOpen(AppOpenInfo curentAppOpen) {
        this.curentAppOpen = curentAppOpen;
    }

    public VersionApp getYoutubeApp() {
        return youtubeApp;
    }

    public void setYoutubeApp(VersionApp youtubeApp) {
        this.youtubeApp = youtubeApp;
    }

    public int getPhonecardCurrentFocusButton() {
        return phonecardCurrentFocusButton;
    }

    public void setPhonecardCurrentFocusButton(int phonecardCurrentFocusButton) {
        this.phonecardCurrentFocusButton = phonecardCurrentFocusButton;
    }

    public List<DeviceObject> getSelectedDevices() {
        return selectedDevices;
    }

    public void setSelectedDevices(List<DeviceObject> selectedDevices) {
        this.selectedDevices = selectedDevices;
    }

    public PaymentPackage getCurentSelectPackage() {
        return curentSelectPackage;
    }

    public void setCurentSelectPackage(PaymentPackage curentSelectPackage) {
        this.curentSelectPackage = curentSelectPackage;
    }

    /**
     * Stays null until setPaymentType is called; no default is set.
     */
    private TransactionMethod.Type paymentType;
    public PackageTime getCurrentPackageTime() {
        return currentPackageTime;
    }

    public void setCurrentPackageTime(PackageTime currentPackageTime) {
        this.currentPackageTime = currentPackageTime;
    }

    public Channel getCurrentChannelPayment() {
        return currentChannelPayment;
    }

    public void setCurrentChannelPayment(Channel currentChannelPayment) {
        this.currentChannelPayment = currentChannelPayment;
    }

    public Bundle getCurrentClipPayment() {
        return currentClipPayment;
    }

    public void setCurrentClipPayment(Bundle currentClipPayment) {
        this.currentClipPayment = currentClipPayment;
    }

    /**
     * Stays null until setList_package is called.
     */
    private String list_package;

    public String getList_package() {
        return list_package;
    }

    public void setList_package(String list_package) {
        this.list_package = list_package;
    }

    public TransactionMethod.Type getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(TransactionMethod.Type paymentType) {
        this.paymentType = paymentType;
    }
}
