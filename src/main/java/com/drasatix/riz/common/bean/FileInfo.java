/*
 * Plain holder for one file or folder entry. It keeps display strings (size, time) next to numeric
 * values (lastModify, bytesize) that are used for sorting. toString leaves out isSelect and
 * parentPath.
 */
package com.drasatix.riz.common.bean;

public class FileInfo {
    public int icon;    //文件或文件夹的图标
    public String name; //文件或文件夹的名称
    public String size; //文件的大小
    public String time; //文件或文件夹的修改时间
    public String path; //文件或文件夹的路径
    public int type;    //文件的类型：如果type为0说明是文件夹，type为1前进箭头，其他类型说明是普通文件
    public boolean isSelect; //用于标记是否文件选择多选的spinner操作
    public long lastModify; //用于按照文件的修改时间排序
    public long bytesize; //用于按照文件的大小排序
    public String parentPath;

    @Override
    public String toString() { //用于在日志中输出文件的相关信息
        return "FileInfo{" +
                "icon=" + icon +
                ", name='" + name + '\'' +
                ", size='" + size + '\'' +
                ", time='" + time + '\'' +
                ", path='" + path + '\'' +
                ", type=" + type +
                ", lastModify=" + lastModify +
                ", bytesize=" + bytesize +
                '}';
    }
}
