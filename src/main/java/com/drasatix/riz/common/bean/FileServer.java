package com.drasatix.riz.common.bean;

import java.util.List;

/**
 * A file or folder from the server. child holds nested entries of the same type. is_dir and
 * file_type are strings, so compare them as "1", not 1.
 */
public class FileServer {

    /**
     * 通用字段
     */

    public String id;
    public String mimeType;
    public String path;
    public String size;
    public String uid;
    public boolean isSelect;


    /**
     * The nested children of this entry.
     */
    public List<FileServer> child;


    public String pid;
    public String client_path;   //文件路径：/文件管理/云盘文件/清单/律师函模板.docx
    public String oss_file_name; //OSS 文件名
    public String check_url;  //律师函模板.docx
    public String access_url;  //预览文件 Oss 链接
    public String dir_path;
    public String file_suffix;
    public String file_type;  //- 1:PDF档
    public String file_name;
    public String dir_type;
    public String is_dir;  //是否文件夹（0:否，1:是）

    // 文件类型：
    //        1 - pdf
    //        2 - word
    //        3 - ppt
    //        4 - txt
    //        5 - keynote
    //        6 - pages
    //        7 - markdown
    //        8 - xlsx
    //        9 - png
    //        10 - jpg
    //        11- 压缩档

}
