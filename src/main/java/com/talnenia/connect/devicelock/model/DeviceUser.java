package com.talnenia.connect.devicelock.model;

import java.util.List;

/** A user of a batch and the devices they are logged in on; expanded is the list's own state for the row. */
public class DeviceUser {
    private String userId;
    private String name;
    private List<Device> devices;
    private boolean expanded;

    public String getUserId() { return userId; }

    public String getName() { return name; }

    public List<Device> getDevices() { return devices; }

    public boolean isExpanded() { return expanded; }

    public void setExpanded(boolean expanded) { this.expanded = expanded; }

    public static class Device {
        private String deviceId;
        private String deviceName;
        private String platform;

        public String getDeviceId() { return deviceId; }

        public String getDeviceName() { return deviceName; }

        public String getPlatform() { return platform; }
    }
}
