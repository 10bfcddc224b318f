package app.trip.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAssetTest {
    @Test
    public void firstRunAssetUnzipsIntoTheDatabaseOfTheCodesTables() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = context.getDir("db", Context.MODE_PRIVATE);
        String entryName;
        try (InputStream asset = context.getAssets().open("data/guide.sqlite.zip");
             ZipInputStream zip = new ZipInputStream(asset)) {
            ZipEntry entry = zip.getNextEntry();
            entryName = entry.getName();
            Files.copy(zip, new File(dir, entryName).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        TreeSet<String> tables = new TreeSet<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(dir, entryName).getPath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
             Cursor cursor = db.rawQuery("select name from sqlite_master where type='table'", null)) {
            while (cursor.moveToNext())
                tables.add(cursor.getString(0));
        }
        assertEquals(new TreeSet<>(Arrays.asList("ZANCILLARY", "ZCATEGORY", "ZCITY", "ZCITYAREA", "ZDATADOWNLOAD",
                "ZACCOMMODATION", "ZACCOUNT", "ZAGENCY", "ZDESCRIPTION", "ZDOCUMENT", "ZDOCUMENTRELATION", "ZEXCLUDEDPOI", "ZEXPENSE", "ZEXPENSECATEGORIES",
                "ZGATE", "ZGUIDE", "ZGUIDESCREENITEM", "ZJOURNAL", "ZJOURNALENTRY", "ZLANGUAGE", "ZLANGUAGECONFITEM", "ZMAPREGION", "ZMODELTAG",
                "ZNOTIFICATION", "ZPERIODTYPE", "ZPERIODTYPECONFITEM", "ZPICTURE", "ZPMCRELATION", "ZPOI",
                "ZPOIPRICECATEGORY", "ZPOIRELATION", "ZPROFILE", "ZREGIONTYPE", "ZROUTEMAP", "ZSCHEDULENOTIFICATION", "ZSCHEDULENOTIFICATIONRELATION",
                "ZSETTING", "ZSORTKEY", "ZSOURCE", "ZSOURCETYPE", "ZSTATIONNAME", "ZSUBJECT", "ZSUBJECTCONFCATEGORYITEM", "ZSUBJECTUSAGE",
                "ZSUBJECTCONFITEM", "ZTAG", "ZTEXT", "ZTI_ACTIVITY", "ZTI_CRUISE", "ZTI_DESTINATION", "ZTI_RELATION", "ZTI_TRANSPORT",
                "ZTI_TRIPROLE_RELATION", "ZTI_USER_INFO", "ZTI_VISIT_RELATION", "ZTRANSLATION", "ZTRIP", "ZTRIPINFO",
                "ZUSERREVIEW", "ZUSERTIPFILTER", "ZVISIT", "ZVOYAGE",
                "ZARTICLE", "ZARTICLECATEGORY", "ZCHECKIN", "ZCHECKINLINK", "ZCURRENCY", "ZGUIDEINFO", "ZPAGE", "ZSAFETYSCORE", "ZSCHEDULE",
                "ZADDON", "ZCONTENTLANGUAGE", "ZGUIDEBOOK", "ZPLACEINDEX", "ZSYNC", "ZTRIPITEM")), tables);
    }
}
