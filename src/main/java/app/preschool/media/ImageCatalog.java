/*
 * Serves two separate jobs. As a Glide ResourceTranscoder it turns a decoded GifDrawable resource
 * into a byte-array resource. Through its paired loader methods it publishes the resource IDs of
 * one category into two static arrays. Each category has one method that replaces drawableIds and
 * another that replaces rawIds, and neither reads the other field or the array it overwrites.
 * Because the fields are static, a load through any instance is seen by every instance and by any
 * other class, and the last call wins. The two arrays describe the same items only after both
 * loaders of one category have run.
 */
package app.preschool.media;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.telnono.okuloncesiogretmeni.R;

/**
 * Turns a GIF into the bytes it was decoded from. It also holds the image and sound ID lists of
 * one category at a time in static fields, so every instance sees what the last load call on any
 * instance wrote.
 */
public class ImageCatalog implements ResourceTranscoder<GifDrawable, byte[]> {

    /**
     * Raw resource IDs of the currently loaded category.
     */
    public static int[] rawIds;

    /**
     * Drawable resource IDs of the currently loaded category.
     */
    public static int[] drawableIds;

    /**
     * Creating an instance does not touch rawIds or drawableIds. They keep whatever the last
     * loader wrote, or stay null if no loader has run yet, so a new instance does not reset or
     * prepare the shared lists.
     */
    public ImageCatalog(int i) {}

    /**
     * Copies the contents of the GIF's buffer into a byte array resource.
     */
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        // Takes the drawable held by the incoming resource and reads its GIF data buffer.
        // ByteBufferUtil.toBytes then turns that buffer into a byte array, and the array is
        // wrapped in a BytesResource, which reports the array length as its size. The result
        // depends only on the GIF data, so two calls with the same drawable give byte arrays with
        // the same contents.
        return new BytesResource(ByteBufferUtil.toBytes(toTranscode.get().getBuffer()));
    }

    /**
     * Load drawable resources for animal related catalog images.
     */
    public void loadAnimalDrawables() {
        // Replaces drawableIds with a new 66-element array, so valid indices run 0 to 65. The old
        // array object is not altered, so code that kept a reference to it still sees the previous
        // category. The order matches loadAnimalSounds entry by entry; for example, index 4 holds
        // aslan in both arrays once both loaders have run.
        ImageCatalog.drawableIds = new int[]{
                R.drawable.agackakan,
                R.drawable.ahtapot,
                R.drawable.akrep,
                R.drawable.ari,
                R.drawable.aslan,
                R.drawable.at,
                R.drawable.ayi,
                R.drawable.balik,
                R.drawable.balina,
                R.drawable.bukalemun,
                R.drawable.cekirge,
                R.drawable.deve,
                R.drawable.esek,
                R.drawable.fare,
                R.drawable.fil,
                R.drawable.flamingo,
                R.drawable.fok,
                R.drawable.gergedan,
                R.drawable.geyik,
                R.drawable.goril,
                R.drawable.guvercin,
                R.drawable.hindi,
                R.drawable.horoz,
                R.drawable.inek,
                R.drawable.kanguru,
                R.drawable.kaplan,
                R.drawable.kaplumbaga,
                R.drawable.karinca,
                R.drawable.kaz,
                R.drawable.keci,
                R.drawable.kedi,
                R.drawable.kelebek,
                R.drawable.kirlangic,
                R.drawable.kirpi,
                R.drawable.koala,
                R.drawable.kokarca,
                R.drawable.koyun,
                R.drawable.kopek,
                R.drawable.kopekbaligi,
                R.drawable.kugu,
                R.drawable.kurbaga,
                R.drawable.kurt,
                R.drawable.serce,
                R.drawable.leopar,
                R.drawable.leylek,
                R.drawable.maymun,
                R.drawable.ordek,
                R.drawable.orumcek,
                R.drawable.panda,
                R.drawable.pelikan,
                R.drawable.penguen,
                R.drawable.porsuk,
                R.drawable.rakun,
                R.drawable.salyangoz,
                R.drawable.sincap,
                R.drawable.tavsan,
                R.drawable.tavuk,
                R.drawable.tavuskusu,
                R.drawable.tilki,
                R.drawable.timsah,
                R.drawable.yarasa,
                R.drawable.yilan,
                R.drawable.yengec,
                R.drawable.yunus,
                R.drawable.zebra,
                R.drawable.zurafa
        };
    }

    /**
     * Load raw resources for animal related catalog images.
     */
    public void loadAnimalSounds() {
        // Replaces rawIds with 66 IDs, one for each entry of loadAnimalDrawables and in the same
        // order. If only this loader runs after another category's images were loaded, the two
        // static arrays differ in length, for example 66 sounds against 13 colour images. An index
        // taken from one array can then fall outside the other.
        ImageCatalog.rawIds = new int[]{
                R.raw.agackakan,
                R.raw.ahtapot,
                R.raw.akrep,
                R.raw.ari,
                R.raw.aslan,
                R.raw.at,
                R.raw.ayi,
                R.raw.balik,
                R.raw.balina,
                R.raw.bukalemun,
                R.raw.cekirge,
                R.raw.deve,
                R.raw.esek,
                R.raw.fare,
                R.raw.fil,
                R.raw.flamingo,
                R.raw.fok,
                R.raw.gergedan,
                R.raw.geyik,
                R.raw.goril,
                R.raw.guvercin,
                R.raw.hindi,
                R.raw.horoz,
                R.raw.inek,
                R.raw.kanguru,
                R.raw.kaplan,
                R.raw.kaplumbaga,
                R.raw.karinca,
                R.raw.kaz,
                R.raw.keci,
                R.raw.kedi,
                R.raw.kelebek,
                R.raw.kirlangic,
                R.raw.kirpi,
                R.raw.koala,
                R.raw.kokarca,
                R.raw.koyun,
                R.raw.kopek,
                R.raw.kopekbaligi,
                R.raw.kugu,
                R.raw.kurbaga,
                R.raw.kurt,
                R.raw.serce,
                R.raw.leopar,
                R.raw.leylek,
                R.raw.maymun,
                R.raw.ordek,
                R.raw.orumcek,
                R.raw.panda,
                R.raw.pelikan,
                R.raw.penguen,
                R.raw.porsuk,
                R.raw.rakun,
                R.raw.salyangoz,
                R.raw.sincap,
                R.raw.tavsan,
                R.raw.tavuk,
                R.raw.tavuskusu,
                R.raw.tilki,
                R.raw.timsah,
                R.raw.yarasa,
                R.raw.yilan,
                R.raw.yengec,
                R.raw.yunus,
                R.raw.zebra,
                R.raw.zurafa
        };
    }

    /**
     * Load drawable resources for fruit and vegetable related catalog images.
     */
    public void loadFruitDrawables() {
        // Replaces drawableIds with 53 IDs, so valid indices are 0 to 52, running from ananas at 0
        // to zeytin at 52. The array is built fresh on every call, so calling this twice gives two
        // distinct arrays with equal contents.
        ImageCatalog.drawableIds = new int[]{
                R.drawable.ananas,
                R.drawable.ahududu,
                R.drawable.armut,
                R.drawable.ayva,
                R.drawable.avokado,
                R.drawable.bal_kabagi,
                R.drawable.bezelye,
                R.drawable.biber,
                R.drawable.bogurtlen,
                R.drawable.brokoli,
                R.drawable.ceviz,
                R.drawable.cilek,
                R.drawable.domates,
                R.drawable.dut,
                R.drawable.elma,
                R.drawable.enginar,
                R.drawable.erik,
                R.drawable.fasulye,
                R.drawable.greyfurt,
                R.drawable.havuc,
                R.drawable.hindistan_cevizi,
                R.drawable.hurma,
                R.drawable.ispanak,
                R.drawable.incir,
                R.drawable.kabak,
                R.drawable.karnabahar,
                R.drawable.karpuz,
                R.drawable.kavun,
                R.drawable.kayisi,
                R.drawable.kestane,
                R.drawable.kivi,
                R.drawable.lahana,
                R.drawable.limon,
                R.drawable.mandalina,
                R.drawable.mango,
                R.drawable.maydanoz,
                R.drawable.muz,
                R.drawable.nane,
                R.drawable.nar,
                R.drawable.patates,
                R.drawable.patlican,
                R.drawable.pirasa,
                R.drawable.portakal,
                R.drawable.salatalik,
                R.drawable.sarmisak,
                R.drawable.sogan,
                R.drawable.seftali,
                R.drawable.turp,
                R.drawable.uzum,
                R.drawable.kiraz,
                R.drawable.yenidunya,
                R.drawable.yer_fistigi,
                R.drawable.zeytin
        };
    }

    /**
     * Load raw resources for fruit and vegetable related catalog images.
     */
    public void loadFruitSounds() {
        // Replaces rawIds with 53 IDs in the same order as loadFruitDrawables. The raw names do
        // not always spell the drawable names the same way: index 5 is balkabagi here but
        // bal_kabagi among the drawables. The pairing therefore rests on position, not on matching
        // names.
        ImageCatalog.rawIds = new int[]{
                R.raw.ananas,
                R.raw.ahududu,
                R.raw.armut,
                R.raw.ayva,
                R.raw.avokado,
                R.raw.balkabagi,
                R.raw.bezelye,
                R.raw.biber,
                R.raw.bogurtlen,
                R.raw.brokoli,
                R.raw.ceviz,
                R.raw.cilek,
                R.raw.domates,
                R.raw.dut,
                R.raw.elma,
                R.raw.enginar,
                R.raw.erik,
                R.raw.fasulye,
                R.raw.greyfurt,
                R.raw.havuc,
                R.raw.hindistan_cevizi,
                R.raw.hurma,
                R.raw.ispanak,
                R.raw.incir,
                R.raw.kabak,
                R.raw.karnabahar,
                R.raw.karpuz,
                R.raw.kavun,
                R.raw.kayisi,
                R.raw.kestane,
                R.raw.kivi,
                R.raw.lahana,
                R.raw.limon,
                R.raw.mandalina,
                R.raw.mango,
                R.raw.maydanoz,
                R.raw.muz,
                R.raw.nane,
                R.raw.nar,
                R.raw.patates,
                R.raw.patlican,
                R.raw.pirasa,
                R.raw.portakal,
                R.raw.salatalik,
                R.raw.sarmisak,
                R.raw.sogan,
                R.raw.seftali,
                R.raw.turp,
                R.raw.uzum,
                R.raw.kiraz,
                R.raw.yenidunya,
                R.raw.yer_fistigi,
                R.raw.zeytin
        };
    }

    /**
     * Load drawable resources for tool and household item catalog images.
     */
    public void loadToolDrawables() {
        // Replaces drawableIds with 36 IDs, so valid indices are 0 to 35. Entries are listed in
        // the order the paired sound loader repeats. Moving or inserting one here without the same
        // change in loadToolSounds would shift every later pairing by one.
        ImageCatalog.drawableIds = new int[]{
                R.drawable.pense,
                R.drawable.tornavida,
                R.drawable.cekic,
                R.drawable.civi,
                R.drawable.vida,
                R.drawable.civata,
                R.drawable.testere,
                R.drawable.balta,
                R.drawable.keser,
                R.drawable.metre,
                R.drawable.kazma,
                R.drawable.kurek,
                R.drawable.kalem,
                R.drawable.kalemtras,
                R.drawable.silgi,
                R.drawable.kuruboya,
                R.drawable.pastel_boya,
                R.drawable.defter,
                R.drawable.kitap,
                R.drawable.cetvel,
                R.drawable.canta,
                R.drawable.suluk,
                R.drawable.makas,
                R.drawable.kasik,
                R.drawable.bicak,
                R.drawable.catal,
                R.drawable.bardak,
                R.drawable.tabak,
                R.drawable.buzdolabi,
                R.drawable.firin,
                R.drawable.camasir_makinesi,
                R.drawable.bulasik_makinasi,
                R.drawable.utu,
                R.drawable.sac_kurutma,
                R.drawable.televizyon,
                R.drawable.kase
        };
    }

    /**
     * Load raw resources for tool and household item catalog images.
     */
    public void loadToolSounds() {
        // Replaces rawIds with 36 IDs in the same order as loadToolDrawables. Several names differ
        // from their drawable counterparts, such as kuru_boya at index 15 against kuruboya, and
        // sac_kurutma_makinasi at index 33 against sac_kurutma. Position is the only link between
        // the two lists.
        ImageCatalog.rawIds = new int[]{
                R.raw.pense,
                R.raw.tornavida,
                R.raw.cekic,
                R.raw.civi,
                R.raw.vida,
                R.raw.civata,
                R.raw.testere,
                R.raw.balta,
                R.raw.keser,
                R.raw.metre,
                R.raw.kazma,
                R.raw.kurek,
                R.raw.kalem,
                R.raw.kalemtras,
                R.raw.silgi,
                R.raw.kuru_boya,
                R.raw.pastel_boya,
                R.raw.defter,
                R.raw.kitap,
                R.raw.cetvel,
                R.raw.canta,
                R.raw.suluk,
                R.raw.makas,
                R.raw.kasik,
                R.raw.bicak,
                R.raw.catal,
                R.raw.bardak,
                R.raw.tabak,
                R.raw.buzdolabi,
                R.raw.firin,
                R.raw.camasir_makinasi,
                R.raw.bulasik_makinasi,
                R.raw.utu,
                R.raw.sac_kurutma_makinasi,
                R.raw.televizyon,
                R.raw.kase
        };
    }

    /**
     * Load drawable resources for color related catalog images.
     */
    public void loadColorDrawables() {
        // Replaces drawableIds with 13 IDs, indices 0 to 12, starting with siyah at 0 and ending
        // with kahverengi at 12. With 13 entries this is one of the smaller categories, so an
        // index kept from a larger category, such as 20 from the numbers, is out of range here.
        ImageCatalog.drawableIds = new int[]{
                R.drawable.siyah,
                R.drawable.beyaz,
                R.drawable.gri,
                R.drawable.sari,
                R.drawable.kirmizi,
                R.drawable.turuncu,
                R.drawable.mavi,
                R.drawable.lacivert,
                R.drawable.yesil,
                R.drawable.turkuaz,
                R.drawable.pembe,
                R.drawable.mor,
                R.drawable.kahverengi
        };
    }

    /**
     * Load raw resources for color related catalog images.
     */
    public void loadColorSounds() {
        // Replaces rawIds with 13 IDs whose names match loadColorDrawables one for one and in the
        // same order. After both colour loaders run, both arrays have length 13 and any index from
        // 0 to 12 is valid in each.
        ImageCatalog.rawIds = new int[]{
                R.raw.siyah,
                R.raw.beyaz,
                R.raw.gri,
                R.raw.sari,
                R.raw.kirmizi,
                R.raw.turuncu,
                R.raw.mavi,
                R.raw.lacivert,
                R.raw.yesil,
                R.raw.turkuaz,
                R.raw.pembe,
                R.raw.mor,
                R.raw.kahverengi
        };
    }

    /**
     * Load drawable resources for number related catalog images.
     */
    public void loadNumberDrawables() {
        // Replaces drawableIds with 20 IDs, where index i holds sayi_(i+1). For example, index 0
        // is sayi_1 and index 19 is sayi_20, so the image for number n sits at index n minus 1.
        ImageCatalog.drawableIds = new int[]{
                R.drawable.sayi_1,
                R.drawable.sayi_2,
                R.drawable.sayi_3,
                R.drawable.sayi_4,
                R.drawable.sayi_5,
                R.drawable.sayi_6,
                R.drawable.sayi_7,
                R.drawable.sayi_8,
                R.drawable.sayi_9,
                R.drawable.sayi_10,
                R.drawable.sayi_11,
                R.drawable.sayi_12,
                R.drawable.sayi_13,
                R.drawable.sayi_14,
                R.drawable.sayi_15,
                R.drawable.sayi_16,
                R.drawable.sayi_17,
                R.drawable.sayi_18,
                R.drawable.sayi_19,
                R.drawable.sayi_20
        };
    }

    /**
     * Load raw resources for number related catalog images.
     */
    public void loadNumberSounds() {
        // Replaces rawIds with 20 IDs that follow the same order as loadNumberDrawables. Index i
        // is the sound paired with sayi_(i+1); for example, index 9 is on and pairs with sayi_10.
        // Because these names carry no digits, the position in this array is the only thing tying
        // a sound to its number.
        ImageCatalog.rawIds = new int[]{
                R.raw.bir,
                R.raw.iki,
                R.raw.uc,
                R.raw.dort,
                R.raw.bes,
                R.raw.alti,
                R.raw.yedi,
                R.raw.sekiz,
                R.raw.dokuz,
                R.raw.on,
                R.raw.onbir,
                R.raw.oniki,
                R.raw.onuc,
                R.raw.ondort,
                R.raw.onbes,
                R.raw.onalti,
                R.raw.onyedi,
                R.raw.onsekiz,
                R.raw.ondokuz,
                R.raw.yirmi
        };
    }

    /**
     * Load drawable resources for shape related catalog images.
     */
    public void loadShapeDrawables() {
        // Replaces drawableIds with 5 IDs, indices 0 to 4, from ucgen to elips. This is the
        // smallest category. If only this loader runs after a larger category's sounds were
        // loaded, indices 5 and above stay valid in rawIds but fail here.
        ImageCatalog.drawableIds = new int[]{
                R.drawable.ucgen,
                R.drawable.kare,
                R.drawable.dikdortgen,
                R.drawable.cember,
                R.drawable.elips
        };
    }

    /**
     * Load raw resources for shape related catalog images.
     */
    public void loadShapeSounds() {
        // Replaces rawIds with 5 IDs whose names match loadShapeDrawables in the same order, so
        // after both shape loaders run both arrays have length 5.
        ImageCatalog.rawIds = new int[]{
                R.raw.ucgen,
                R.raw.kare,
                R.raw.dikdortgen,
                R.raw.cember,
                R.raw.elips
        };
    }

    /**
     * Load drawable resources for vehicle related catalog images.
     */
    public void loadVehicleDrawables() {
        // Replaces drawableIds with 32 IDs, indices 0 to 31, from ambulans at 0 to zeplin at 31.
        // The paired sound list in loadVehicleSounds must keep this exact order for index-based
        // lookups to pair correctly.
        ImageCatalog.drawableIds = new int[]{
                R.drawable.ambulans,
                R.drawable.at_arabasi,
                R.drawable.bisiklet,
                R.drawable.buldozer,
                R.drawable.itfaiye,
                R.drawable.kamyon,
                R.drawable.metro,
                R.drawable.minibus,
                R.drawable.motosiklet,
                R.drawable.otobus,
                R.drawable.otomobil,
                R.drawable.traktor,
                R.drawable.tank,
                R.drawable.tramvay,
                R.drawable.tren,
                R.drawable.vinc,
                R.drawable.denizalti,
                R.drawable.deniz_ucagi,
                R.drawable.gemi,
                R.drawable.kano,
                R.drawable.jetski,
                R.drawable.kayik,
                R.drawable.vapur,
                R.drawable.yat,
                R.drawable.yelkenli,
                R.drawable.balon,
                R.drawable.helikopter,
                R.drawable.parasut,
                R.drawable.teleferik,
                R.drawable.telesiyej,
                R.drawable.ucak,
                R.drawable.zeplin
        };
    }

    /**
     * Load raw resources for vehicle related catalog images.
     */
    public void loadVehicleSounds() {
        // Replaces rawIds with 32 IDs in the same order as loadVehicleDrawables. Index 4 is named
        // itfaiye_araci here and itfaiye among the drawables, so the two lists are joined by
        // position, not by name.
        ImageCatalog.rawIds = new int[]{
                R.raw.ambulans,
                R.raw.at_arabasi,
                R.raw.bisiklet,
                R.raw.buldozer,
                R.raw.itfaiye_araci,
                R.raw.kamyon,
                R.raw.metro,
                R.raw.minibus,
                R.raw.motosiklet,
                R.raw.otobus,
                R.raw.otomobil,
                R.raw.traktor,
                R.raw.tank,
                R.raw.tramvay,
                R.raw.tren,
                R.raw.vinc,
                R.raw.denizalti,
                R.raw.deniz_ucagi,
                R.raw.gemi,
                R.raw.kano,
                R.raw.jetski,
                R.raw.kayik,
                R.raw.vapur,
                R.raw.yat,
                R.raw.yelkenli,
                R.raw.balon,
                R.raw.helikopter,
                R.raw.parasut,
                R.raw.teleferik,
                R.raw.telesiyej,
                R.raw.ucak,
                R.raw.zeplin
        };
    }
}
