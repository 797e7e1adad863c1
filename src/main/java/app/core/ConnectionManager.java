package app.core;

import java.util.List;

public abstract class ConnectionManager
{
    public void onOpen()
    {
    }

    public void onClose(){}

    public void onMenusUpdated(List<DeviceEntry> menus){}
}
