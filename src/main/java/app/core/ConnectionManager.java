package app.core;

import java.util.List;

public abstract class ConnectionManager
{
    public void onBluetoothOff()
    {
    }

    public void onBluetoothOn(){}

    public void onDevicesFound(List<DeviceEntry> menus){}
}
