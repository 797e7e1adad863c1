package app.core;

import java.io.Serializable;
import java.util.Arrays;

public final class LightPreset
implements Serializable {
    public String name;
    public PageState type;
    public int height;
    public int width;
    public int depth;
    public int rowIndex;
    public int columnIndex;
    public int pageIndex;
    public int channel;
    public long timestamp = -1L;

    @Override
    public final boolean equals(Object object) {
        return object instanceof LightPreset && this.name.equals(((LightPreset)object).name) && this.type == ((LightPreset)object).type && this.height == ((LightPreset)object).height && this.width == ((LightPreset)object).width && this.depth == ((LightPreset)object).depth && this.rowIndex == ((LightPreset)object).rowIndex && this.columnIndex == ((LightPreset)object).columnIndex && this.pageIndex == ((LightPreset)object).pageIndex && this.channel == ((LightPreset)object).channel;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{name, type, height, width, depth, rowIndex, columnIndex, pageIndex, channel});
    }
}
