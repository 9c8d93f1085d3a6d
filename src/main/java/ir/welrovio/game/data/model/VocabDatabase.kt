/*
 * Supplies a fixed, in-memory vocabulary of 200 English words, each paired with Persian text and a
 * four-item list of Persian options, grouped under seven level keys from "A1" to "C3". Seven
 * private builders each return one level's list. getWordsByLevel joins those lists under their
 * keys, and getAllWords flattens that map into one list. Nothing is stored between calls: every
 * call rebuilds all lists and Word objects from the literals below, so no Word object is shared
 * between the results of two calls. Every entry uses the same positional layout, so a change to
 * the Word constructor means editing all 200 entries.
 */
package ir.welrovio.game.data.model

/**
 * Declared as a Kotlin object, so it has a single instance and no constructor to call. It declares
 * no fields, so it groups the builders only and needs no setup or call order before use.
 */
object VocabDatabase {

    /**
     * Maps each level key to the list from its builder, calling all seven builders on every call,
     * so even a single lookup builds all 200 Words. mapOf keeps insertion order, so iterating keys
     * or values runs A1, A2, B1, B2, C1, C2, C3, and getAllWords depends on that order. Keys are
     * exact, case-sensitive strings: get("B1") returns the 35-entry list, while get("b1") or an
     * unknown key such as "D1" returns null rather than an empty list. Storing the map in a field
     * would end the fresh-objects-per-call behaviour.
     */
    fun getWordsByLevel(): Map<String, List<Word>> = mapOf(
        "A1" to a1Words(),
        "A2" to a2Words(),
        "B1" to b1Words(),
        "B2" to b2Words(),
        "C1" to c1Words(),
        "C2" to c2Words(),
        "C3" to c3Words()
    )

    /**
     * Joins the level lists in map order and keeps any repeats, giving 200 entries. A1 fills
     * indices 0 to 39, A2 40 to 79, B1 80 to 114, B2 115 to 144, C1 145 to 169, C2 170 to 189 and
     * C3 190 to 199. For example, "Journey", the first A2 entry, sits at index 40. No constructor
     * argument holds the level key, so an entry's level can be found only from its position or by
     * searching getWordsByLevel. Adding or removing an entry in any level shifts the index of
     * every entry after it.
     */
    fun getAllWords(): List<Word> = getWordsByLevel().values.flatten()

    /**
     * Builds the 40 A1 entries, the only list split by inline comment headings. Every entry in
     * this file follows one positional pattern: the English word, its Persian text, an empty third
     * string, 0, a word-class string that is one of "intj", "verb", "adv", "noun" or "adj", false,
     * a lowercase label such as "greetings", and four Persian strings. The first of those four
     * strings always equals the second argument. For "Hello", the text "سلام" comes back as the
     * first option, followed by three other greetings. Keep that pairing when editing, because
     * nothing here checks it.
     */
    private fun a1Words() = listOf(
        // احوالپرسی
        Word("Hello", "سلام", "", 0, "intj", false, "greetings", listOf("سلام", "خداحافظ", "صبح بخیر", "شب بخیر")),
        Word("Goodbye", "خداحافظ", "", 0, "intj", false, "greetings", listOf("خداحافظ", "سلام", "صبح بخیر", "شب بخیر")),
        // اصطلاحات پایه
        Word("Thank", "تشکر کردن", "", 0, "verb", false, "manners", listOf("تشکر کردن", "عذرخواهی کردن", "درخواست کردن", "دعوت کردن")),
        Word("Please", "لطفاً", "", 0, "adv", false, "manners", listOf("لطفاً", "خواهشاً", "متأسفانه", "البته")),
        Word("Yes", "بله", "", 0, "adv", false, "manners", listOf("بله", "نه", "البته", "حتماً")),
        Word("No", "نه", "", 0, "adv", false, "manners", listOf("نه", "بله", "هرگز", "شاید")),
        // کلمات روزانه
        Word("Water", "آب", "", 0, "noun", false, "drinks", listOf("آب", "چای", "شیر", "قهوه")),
        Word("Food", "غذا", "", 0, "noun", false, "food", listOf("غذا", "نان", "برنج", "سوپ")),
        Word("Home", "خانه", "", 0, "noun", false, "places", listOf("خانه", "مدرسه", "بیمارستان", "مغازه")),
        Word("School", "مدرسه", "", 0, "noun", false, "places", listOf("مدرسه", "خانه", "بیمارستان", "کتابخانه")),
        Word("Friend", "دوست", "", 0, "noun", false, "people", listOf("دوست", "همسایه", "همکار", "آشنا")),
        Word("Family", "خانواده", "", 0, "noun", false, "family", listOf("خانواده", "پدر", "مادر", "فرزند")),
        Word("Love", "عشق", "", 0, "noun", false, "feelings", listOf("عشق", "شادی", "غم", "ترس")),
        Word("Happy", "خوشحال", "", 0, "adj", false, "feelings", listOf("خوشحال", "غمگین", "عصبانی", "خسته")),
        Word("Big", "بزرگ", "", 0, "adj", false, "size", listOf("بزرگ", "کوچک", "بلند", "کوتاه")),
        Word("Small", "کوچک", "", 0, "adj", false, "size", listOf("کوچک", "بزرگ", "کوتاه", "باریک")),
        Word("Good", "خوب", "", 0, "adj", false, "quality", listOf("خوب", "بد", "عالی", "ضعیف")),
        Word("Bad", "بد", "", 0, "adj", false, "quality", listOf("بد", "خوب", "عالی", "وحشتناک")),
        Word("New", "جدید", "", 0, "adj", false, "age", listOf("جدید", "قدیمی", "کهنه", "مدرن")),
        Word("Old", "قدیمی", "", 0, "adj", false, "age", listOf("قدیمی", "جدید", "جوان", "پیر")),
        Word("Beautiful", "زیبا", "", 0, "adj", false, "looks", listOf("زیبا", "زشت", "جذاب", "معمولی")),
        Word("Book", "کتاب", "", 0, "noun", false, "school", listOf("کتاب", "دفتر", "خودکار", "مداد")),
        Word("Cat", "گربه", "", 0, "noun", false, "animals", listOf("گربه", "سگ", "اسب", "خرگوش")),
        Word("Dog", "سگ", "", 0, "noun", false, "animals", listOf("سگ", "گربه", "اسب", "گاو")),
        Word("Sun", "خورشید", "", 0, "noun", false, "nature", listOf("خورشید", "ماه", "ستاره", "ابر")),
        Word("Car", "ماشین", "", 0, "noun", false, "transport", listOf("ماشین", "اتوبوس", "دوچرخه", "قطار")),
        Word("Red", "قرمز", "", 0, "adj", false, "colors", listOf("قرمز", "آبی", "سبز", "زرد")),
        Word("Blue", "آبی", "", 0, "adj", false, "colors", listOf("آبی", "قرمز", "سبز", "سیاه")),
        Word("Time", "زمان", "", 0, "noun", false, "time", listOf("زمان", "ساعت", "روز", "هفته")),
        Word("Mother", "مادر", "", 0, "noun", false, "family", listOf("مادر", "پدر", "خواهر", "برادر")),
        Word("Father", "پدر", "", 0, "noun", false, "family", listOf("پدر", "مادر", "پدربزرگ", "عمو")),
        Word("Apple", "سیب", "", 0, "noun", false, "fruits", listOf("سیب", "موز", "پرتقال", "انگور")),
        Word("Bread", "نان", "", 0, "noun", false, "food", listOf("نان", "پنیر", "کره", "تخم مرغ")),
        Word("Milk", "شیر", "", 0, "noun", false, "drinks", listOf("شیر", "آب", "دوغ", "چای")),
        Word("Hand", "دست", "", 0, "noun", false, "body", listOf("دست", "پا", "سر", "چشم")),
        Word("Eye", "چشم", "", 0, "noun", false, "body", listOf("چشم", "گوش", "بینی", "دهان")),
        Word("Green", "سبز", "", 0, "adj", false, "colors", listOf("سبز", "زرد", "بنفش", "قهوه ای")),
        Word("Yellow", "زرد", "", 0, "adj", false, "colors", listOf("زرد", "سبز", "نارنجی", "صورتی")),
        Word("Door", "در", "", 0, "noun", false, "house", listOf("در", "پنجره", "دیوار", "سقف")),
        Word("Chair", "صندلی", "", 0, "noun", false, "furniture", listOf("صندلی", "میز", "مبل", "تخت"))
    )

    /**
     * Builds the 40 A2 entries. The labels here overlap those of other levels: "feelings" and
     * "places" also appear in A1, and "action" is used again in every level from B1 through C2.
     * Grouping getAllWords by label therefore mixes levels. Some labels are suffixed variants,
     * such as "timeadj" next to A1's "time". These are distinct strings, so an equality test or
     * map key treats them as separate groups.
     */
    private fun a2Words() = listOf(
        Word("Journey", "سفر", "", 0, "noun", false, "travel", listOf("سفر", "گردش", "بازدید", "ماجراجویی")),
        Word("Bridge", "پل", "", 0, "noun", false, "city", listOf("پل", "جاده", "بزرگراه", "تونل")),
        Word("Market", "بازار", "", 0, "noun", false, "shopping", listOf("بازار", "فروشگاه", "سوپرمارکت", "پاساژ")),
        Word("Weather", "آب وهوا", "", 0, "noun", false, "weather", listOf("آب وهوا", "باران", "برف", "باد")),
        Word("Advice", "نصیحت", "", 0, "noun", false, "speech", listOf("نصیحت", "انتقاد", "تعریف", "هشدار")),
        Word("Decide", "تصمیم گرفتن", "", 0, "verb", false, "think", listOf("تصمیم گرفتن", "انتخاب کردن", "قضاوت کردن", "پیش بینی کردن")),
        Word("Protect", "محافظت کردن", "", 0, "verb", false, "action", listOf("محافظت کردن", "دفاع کردن", "مراقبت کردن", "نگهبانی دادن")),
        Word("Ticket", "بلیت", "", 0, "noun", false, "travel", listOf("بلیت", "گذرنامه", "ویزا", "کارت پرواز")),
        Word("Engine", "موتور", "", 0, "noun", false, "machines", listOf("موتور", "ترمز", "فرمان", "دنده")),
        Word("Future", "آینده", "", 0, "noun", false, "time", listOf("آینده", "گذشته", "حال", "فردا")),
        Word("Nature", "طبیعت", "", 0, "noun", false, "nature", listOf("طبیعت", "جنگل", "کوه", "دریا")),
        Word("Camera", "دوربین", "", 0, "noun", false, "tech", listOf("دوربین", "تلفن", "تلویزیون", "رادیو")),
        Word("Health", "سلامتی", "", 0, "noun", false, "health", listOf("سلامتی", "بیماری", "سرماخوردگی", "آنفولانزا")),
        Word("Simple", "ساده", "", 0, "adj", false, "quality", listOf("ساده", "پیچیده", "راحت", "سخت")),
        Word("Danger", "خطر", "", 0, "noun", false, "danger", listOf("خطر", "تهدید", "ریسک", "بحران")),
        Word("Memory", "حافظه", "", 0, "noun", false, "mind", listOf("حافظه", "خاطره", "فراموشی", "تمرکز")),
        Word("Office", "دفتر کار", "", 0, "noun", false, "work", listOf("دفتر کار", "اداره", "شرکت", "کارخانه")),
        Word("Search", "جستجو کردن", "", 0, "verb", false, "action", listOf("جستجو کردن", "پیدا کردن", "بررسی کردن", "ردگیری کردن")),
        Word("Method", "روش", "", 0, "noun", false, "method", listOf("روش", "شیوه", "راهکار", "روند")),
        Word("Record", "ثبت کردن", "", 0, "verb", false, "action", listOf("ثبت کردن", "ذخیره کردن", "ضبط کردن", "نگه داشتن")),
        Word("Cheap", "ارزان", "", 0, "adj", false, "price", listOf("ارزان", "گران", "مجانی", "پرهزینه")),
        Word("Expensive", "گران", "", 0, "adj", false, "price", listOf("گران", "ارزان", "مجانی", "لوکس")),
        Word("Early", "زود", "", 0, "adj", false, "timeadj", listOf("زود", "دیر", "فوری", "دیروقت")),
        Word("Late", "دیر", "", 0, "adj", false, "timeadj", listOf("دیر", "زود", "به موقع", "سر وقت")),
        Word("Busy", "شلوغ", "", 0, "adj", false, "state", listOf("شلوغ", "خلوت", "پرازدحام", "آرام")),
        Word("Quiet", "ساکت", "", 0, "adj", false, "sound", listOf("ساکت", "پرسر و صدا", "آرام", "بی صدا")),
        Word("Clever", "باهوش", "", 0, "adj", false, "mind", listOf("باهوش", "زرنگ", "تیزهوش", "دانا")),
        Word("Famous", "معروف", "", 0, "adj", false, "fame", listOf("معروف", "گمنام", "محبوب", "معتبر")),
        Word("Angry", "عصبانی", "", 0, "adj", false, "feelings", listOf("عصبانی", "ناراحت", "کلافه", "ناامید")),
        Word("Tired", "خسته", "", 0, "adj", false, "body", listOf("خسته", "بی حال", "کسل", "خواب آلود")),
        Word("Hungry", "گرسنه", "", 0, "adj", false, "body", listOf("گرسنه", "تشنه", "سیر", "ناشتا")),
        Word("Breakfast", "صبحانه", "", 0, "noun", false, "meals", listOf("صبحانه", "ناهار", "شام", "عصرانه")),
        Word("Dinner", "شام", "", 0, "noun", false, "meals", listOf("شام", "ناهار", "صبحانه", "میان وعده")),
        Word("Hospital", "بیمارستان", "", 0, "noun", false, "places", listOf("بیمارستان", "درمانگاه", "داروخانه", "مطب")),
        Word("Doctor", "دکتر", "", 0, "noun", false, "professions", listOf("دکتر", "پرستار", "داروساز", "جراح")),
        Word("Teacher", "معلم", "", 0, "noun", false, "professions", listOf("معلم", "استاد", "مربی", "مشاور")),
        Word("Student", "دانش آموز", "", 0, "noun", false, "people", listOf("دانش آموز", "دانشجو", "همکلاسی", "فارغ التحصیل")),
        Word("Money", "پول", "", 0, "noun", false, "money", listOf("پول", "سکه", "اسکناس", "ارز")),
        Word("Price", "قیمت", "", 0, "noun", false, "money", listOf("قیمت", "هزینه", "ارزش", "نرخ")),
        Word("Music", "موسیقی", "", 0, "noun", false, "art", listOf("موسیقی", "آهنگ", "ملودی", "ترانه"))
    )

    /**
     * Builds the 35 B1 entries: 16 tagged "verb", 13 "noun" and 6 "adj". An option string may
     * equal another entry's Persian text. For example, "سنت" is the second argument of "Tradition"
     * and also an option under "Culture". So an option only makes sense relative to its own entry,
     * and a match should be checked against that entry's second argument, not against the whole
     * vocabulary.
     */
    private fun b1Words() = listOf(
        Word("Opportunity", "فرصت", "", 0, "noun", false, "abstract", listOf("فرصت", "شانس", "موقعیت", "امکان")),
        Word("Challenge", "چالش", "", 0, "noun", false, "abstract", listOf("چالش", "مشکل", "مانع", "سختی")),
        Word("Improve", "بهبود بخشیدن", "", 0, "verb", false, "change", listOf("بهبود بخشیدن", "پیشرفت کردن", "ارتقا دادن", "اصلاح کردن")),
        Word("Decision", "تصمیم", "", 0, "noun", false, "abstract", listOf("تصمیم", "قصد", "انتخاب", "عزم")),
        Word("Knowledge", "دانش", "", 0, "noun", false, "abstract", listOf("دانش", "اطلاعات", "علم", "آگاهی")),
        Word("Analyze", "تحلیل کردن", "", 0, "verb", false, "think", listOf("تحلیل کردن", "بررسی کردن", "ارزیابی کردن", "تفسیر کردن")),
        Word("Develop", "توسعه دادن", "", 0, "verb", false, "change", listOf("توسعه دادن", "گسترش دادن", "پیشرفت دادن", "رشد دادن")),
        Word("Imagine", "تصور کردن", "", 0, "verb", false, "think", listOf("تصور کردن", "خیال کردن", "فرض کردن", "فکر کردن")),
        Word("Measure", "اندازه گیری کردن", "", 0, "verb", false, "action", listOf("اندازه گیری کردن", "شمارش کردن", "وزن کردن", "محاسبه کردن")),
        Word("Prepare", "آماده کردن", "", 0, "verb", false, "action", listOf("آماده کردن", "ترتیب دادن", "سازماندهی کردن", "تدارک دیدن")),
        Word("Quality", "کیفیت", "", 0, "noun", false, "abstract", listOf("کیفیت", "استاندارد", "ویژگی", "درجه")),
        Word("Realize", "متوجه شدن", "", 0, "verb", false, "think", listOf("متوجه شدن", "درک کردن", "فهمیدن", "تشخیص دادن")),
        Word("Succeed", "موفق شدن", "", 0, "verb", false, "change", listOf("موفق شدن", "پیروز شدن", "کامیاب شدن", "نتیجه گرفتن")),
        Word("Support", "حمایت کردن", "", 0, "verb", false, "action", listOf("حمایت کردن", "کمک کردن", "پشتیبانی کردن", "یاری دادن")),
        Word("Variety", "تنوع", "", 0, "noun", false, "abstract", listOf("تنوع", "گوناگونی", "انواع", "گستره")),
        Word("Believe", "باور داشتن", "", 0, "verb", false, "think", listOf("باور داشتن", "اعتماد کردن", "اطمینان داشتن", "یقین داشتن")),
        Word("Connect", "متصل کردن", "", 0, "verb", false, "action", listOf("متصل کردن", "وصل کردن", "پیوند دادن", "مرتبط کردن")),
        Word("Discover", "کشف کردن", "", 0, "verb", false, "action", listOf("کشف کردن", "پیدا کردن", "یافتن", "شناسایی کردن")),
        Word("Express", "بیان کردن", "", 0, "verb", false, "speech", listOf("بیان کردن", "ابراز کردن", "گفتن", "شرح دادن")),
        Word("Inspire", "الهام بخشیدن", "", 0, "verb", false, "change", listOf("الهام بخشیدن", "ترغیب کردن", "تشویق کردن", "برانگیختن")),
        Word("Increase", "افزایش دادن", "", 0, "verb", false, "change", listOf("افزایش دادن", "زیاد کردن", "افزودن", "بالا بردن")),
        Word("Reduce", "کاهش دادن", "", 0, "verb", false, "change", listOf("کاهش دادن", "کم کردن", "پایین آوردن", "محدود کردن")),
        Word("Dangerous", "خطرناک", "", 0, "adj", false, "danger", listOf("خطرناک", "امن", "پرخطر", "ایمن")),
        Word("Necessary", "ضروری", "", 0, "adj", false, "importance", listOf("ضروری", "لازم", "اختیاری", "حیاتی")),
        Word("Possible", "ممکن", "", 0, "adj", false, "possibility", listOf("ممکن", "محتمل", "شدنی", "عملی")),
        Word("Important", "مهم", "", 0, "adj", false, "importance", listOf("مهم", "حیاتی", "اصلی", "اساسی")),
        Word("Foreign", "خارجی", "", 0, "adj", false, "origin", listOf("خارجی", "داخلی", "بین المللی", "محلی")),
        Word("Local", "محلی", "", 0, "adj", false, "origin", listOf("محلی", "بومی", "منطقه ای", "داخلی")),
        Word("Environment", "محیط زیست", "", 0, "noun", false, "environment", listOf("محیط زیست", "طبیعت", "زیستگاه", "اکوسیستم")),
        Word("Pollution", "آلودگی", "", 0, "noun", false, "environment", listOf("آلودگی", "زباله", "دود", "پسماند")),
        Word("Government", "دولت", "", 0, "noun", false, "society", listOf("دولت", "مجلس", "وزارت", "سازمان")),
        Word("Society", "جامعه", "", 0, "noun", false, "society", listOf("جامعه", "ملت", "مردم", "گروه")),
        Word("Culture", "فرهنگ", "", 0, "noun", false, "culture", listOf("فرهنگ", "سنت", "آداب", "رسوم")),
        Word("Tradition", "سنت", "", 0, "noun", false, "culture", listOf("سنت", "رسم", "آیین", "مراسم")),
        Word("Habit", "عادت", "", 0, "noun", false, "behavior", listOf("عادت", "رفتار", "الگو", "روتین"))
    )

    /**
     * Builds the 30 B2 entries: 11 tagged "verb", 9 "noun" and 10 "adj". Overlaps also cross level
     * boundaries. The Persian text of "Focus", "تمرکز", is also an option under A2's "Memory".
     * This means a string that is correct for one word can be a wrong choice for a word from a
     * different level. Labels such as "quality" and "size" are shared with A1, which has the same
     * effect on any grouping by label.
     */
    private fun b2Words() = listOf(
        Word("Accomplish", "به انجام رساندن", "", 0, "verb", false, "change", listOf("به انجام رساندن", "تکمیل کردن", "به پایان بردن", "اجرا کردن")),
        Word("Efficient", "کارآمد", "", 0, "adj", false, "quality", listOf("کارآمد", "مؤثر", "مفید", "بهینه")),
        Word("Substantial", "قابل توجه", "", 0, "adj", false, "size", listOf("قابل توجه", "چشمگیر", "بزرگ", "قابل ملاحظه")),
        Word("Evaluate", "ارزیابی کردن", "", 0, "verb", false, "think", listOf("ارزیابی کردن", "قضاوت کردن", "سنجیدن", "داوری کردن")),
        Word("Adequate", "کافی", "", 0, "adj", false, "sufficiency", listOf("کافی", "مناسب", "مطلوب", "ناکافی")),
        Word("Capacity", "ظرفیت", "", 0, "noun", false, "abstract", listOf("ظرفیت", "حجم", "گنجایش", "اندازه")),
        Word("Constant", "ثابت", "", 0, "adj", false, "stability", listOf("ثابت", "پیوسته", "مداوم", "دائمی")),
        Word("Contrast", "تضاد", "", 0, "noun", false, "abstract", listOf("تضاد", "تفاوت", "تمایز", "مقایسه")),
        Word("Emerge", "پدیدار شدن", "", 0, "verb", false, "change", listOf("پدیدار شدن", "ظاهر شدن", "نمایان شدن", "آشکار شدن")),
        Word("Generate", "تولید کردن", "", 0, "verb", false, "action", listOf("تولید کردن", "ایجاد کردن", "ساختن", "به وجود آوردن")),
        Word("Identify", "شناسایی کردن", "", 0, "verb", false, "think", listOf("شناسایی کردن", "تشخیص دادن", "تعیین کردن", "پیدا کردن")),
        Word("Maintain", "حفظ کردن", "", 0, "verb", false, "action", listOf("حفظ کردن", "نگه داشتن", "ادامه دادن", "پایدار نگه داشتن")),
        Word("Obtain", "به دست آوردن", "", 0, "verb", false, "action", listOf("به دست آوردن", "کسب کردن", "دریافت کردن", "تحصیل کردن")),
        Word("Persuade", "متقاعد کردن", "", 0, "verb", false, "speech", listOf("متقاعد کردن", "قانع کردن", "راضی کردن", "ترغیب کردن")),
        Word("Relevant", "مرتبط", "", 0, "adj", false, "relation", listOf("مرتبط", "مربوط", "بی ارتباط", "ناهماهنگ")),
        Word("Sequence", "توالی", "", 0, "noun", false, "abstract", listOf("توالی", "ترتیب", "دنباله", "نظم")),
        Word("Valid", "معتبر", "", 0, "adj", false, "validity", listOf("معتبر", "قانونی", "درست", "مجاز")),
        Word("Concept", "مفهوم", "", 0, "noun", false, "abstract", listOf("مفهوم", "ایده", "تصور", "معنا")),
        Word("Feature", "ویژگی", "", 0, "noun", false, "abstract", listOf("ویژگی", "مشخصه", "جنبه", "خصوصیت")),
        Word("Highlight", "برجسته کردن", "", 0, "verb", false, "action", listOf("برجسته کردن", "تأکید کردن", "مشخص کردن", "نمایان کردن")),
        Word("Accurate", "دقیق", "", 0, "adj", false, "quality", listOf("دقیق", "درست", "صحیح", "بی خطا")),
        Word("Apparent", "آشکار", "", 0, "adj", false, "clarity", listOf("آشکار", "واضح", "مشخص", "پیدا")),
        Word("Benefit", "سود", "", 0, "noun", false, "abstract", listOf("سود", "فایده", "منفعت", "مزیت")),
        Word("Conflict", "درگیری", "", 0, "noun", false, "abstract", listOf("درگیری", "اختلاف", "تعارض", "نزاع")),
        Word("Decline", "کاهش", "", 0, "noun", false, "trend", listOf("کاهش", "افت", "سقوط", "نزول")),
        Word("Diverse", "متنوع", "", 0, "adj", false, "variety", listOf("متنوع", "گوناگون", "متفاوت", "مختلف")),
        Word("Ensure", "تضمین کردن", "", 0, "verb", false, "action", listOf("تضمین کردن", "مطمئن شدن", "اطمینان حاصل کردن", "متعهد شدن")),
        Word("Estimate", "تخمین زدن", "", 0, "verb", false, "think", listOf("تخمین زدن", "برآورد کردن", "حدس زدن", "اندازه گرفتن")),
        Word("Focus", "تمرکز", "", 0, "noun", false, "mind", listOf("تمرکز", "توجه", "دقت", "حواس")),
        Word("Global", "جهانی", "", 0, "adj", false, "scope", listOf("جهانی", "بین المللی", "منطقه ای", "کشوری"))
    )

    /**
     * Builds the 25 C1 entries. The label "possibility" is shared with B1's "Possible" and used
     * here for both "Plausible" and "Feasible". "clarity" is shared with B2's "Apparent" and used
     * here for "Ambiguous" and "Explicit". The text of "Apparent", "آشکار", also appears as an
     * option under "Explicit". Counting entries per label over getAllWords therefore spans levels:
     * "clarity" gives three entries from two levels.
     */
    private fun c1Words() = listOf(
        Word("Meticulous", "بسیار دقیق", "", 0, "adj", false, "precision", listOf("بسیار دقیق", "وسواسی", "ریزبین", "بادقت")),
        Word("Profound", "عمیق", "", 0, "adj", false, "depth", listOf("عمیق", "ژرف", "ریشه دار", "پرمعنا")),
        Word("Advocate", "حامی", "", 0, "noun", false, "support", listOf("حامی", "طرفدار", "مدافع", "هوادار")),
        Word("Ambiguous", "مبهم", "", 0, "adj", false, "clarity", listOf("مبهم", "دوپهلو", "نامشخص", "گنگ")),
        Word("Coherent", "منسجم", "", 0, "adj", false, "logic", listOf("منسجم", "سازگار", "یکدست", "منطقی")),
        Word("Deviate", "منحرف شدن", "", 0, "verb", false, "change", listOf("منحرف شدن", "جدا شدن", "عدول کردن", "دور شدن")),
        Word("Explicit", "صریح", "", 0, "adj", false, "clarity", listOf("صریح", "روشن", "بی پرده", "آشکار")),
        Word("Fluctuate", "نوسان داشتن", "", 0, "verb", false, "change", listOf("نوسان داشتن", "تغییر کردن", "در نوسان بودن", "بالا و پایین شدن")),
        Word("Inherent", "ذاتی", "", 0, "adj", false, "natureadj", listOf("ذاتی", "فطری", "طبیعی", "سرشتی")),
        Word("Paradigm", "الگو", "", 0, "noun", false, "model", listOf("الگو", "مدل", "نمونه", "چارچوب")),
        Word("Plausible", "محتمل", "", 0, "adj", false, "possibility", listOf("محتمل", "باورکردنی", "قابل قبول", "معقول")),
        Word("Resilient", "مقاوم", "", 0, "adj", false, "strength", listOf("مقاوم", "انعطاف پذیر", "تاب آور", "استوار")),
        Word("Scrutinize", "موشکافی کردن", "", 0, "verb", false, "think", listOf("موشکافی کردن", "وارسی کردن", "دقیق بررسی کردن", "کنکاش کردن")),
        Word("Tentative", "آزمایشی", "", 0, "adj", false, "temporary", listOf("آزمایشی", "موقتی", "اولیه", "غیرقطعی")),
        Word("Verify", "تأیید کردن", "", 0, "verb", false, "action", listOf("تأیید کردن", "اثبات کردن", "راستی آزمایی کردن", "تصدیق کردن")),
        Word("Aesthetic", "زیباشناختی", "", 0, "adj", false, "beauty", listOf("زیباشناختی", "هنری", "بصری", "زیبایی شناسانه")),
        Word("Concur", "موافقت کردن", "", 0, "verb", false, "think", listOf("موافقت کردن", "هم عقیده بودن", "هم داستان بودن", "پذیرفتن")),
        Word("Empirical", "تجربی", "", 0, "adj", false, "science", listOf("تجربی", "عملی", "مشاهده گرانه", "واقعی")),
        Word("Feasible", "امکان پذیر", "", 0, "adj", false, "possibility", listOf("امکان پذیر", "عملی", "شدنی", "دستیافتنی")),
        Word("Implicate", "درگیر کردن", "", 0, "verb", false, "action", listOf("درگیر کردن", "دخیل کردن", "مرتبط کردن", "مظنون ساختن")),
        Word("Compensate", "جبران کردن", "", 0, "verb", false, "action", listOf("جبران کردن", "تلافی کردن", "تعدیل کردن", "توازن بخشیدن")),
        Word("Comprehensive", "جامع", "", 0, "adj", false, "completeness", listOf("جامع", "کامل", "گسترده", "فراگیر")),
        Word("Deliberate", "عمدی", "", 0, "adj", false, "intention", listOf("عمدی", "سنجیده", "قصدی", "آگاهانه")),
        Word("Deteriorate", "خراب شدن", "", 0, "verb", false, "change", listOf("خراب شدن", "بدتر شدن", "زوال یافتن", "تحلیل رفتن")),
        Word("Dilemma", "دوراهی", "", 0, "noun", false, "abstract", listOf("دوراهی", "معضل", "مخمصه", "بن بست"))
    )

    /**
     * Builds the 20 C2 entries. Two entries here share option strings in both directions. The
     * Persian text of "Sycophant", "چاپلوس", is an option under "Obsequious", and the text of
     * "Obsequious", "خودشیرین", is an option under "Sycophant". So identical strings can be
     * correct in one entry and wrong in another. The labels "temperament" and "person" are reused
     * by C3, and "temporary" and "sound" come from C1 and A2.
     */
    private fun c2Words() = listOf(
        Word("Juxtapose", "کنار هم قرار دادن", "", 0, "verb", false, "action", listOf("کنار هم قرار دادن", "مقایسه کردن", "موازی کردن", "هم راستا کردن")),
        Word("Ubiquitous", "همه جاحاضر", "", 0, "adj", false, "presence", listOf("همه جاحاضر", "فراگیر", "همه جا موجود", "گسترده")),
        Word("Ephemeral", "زودگذر", "", 0, "adj", false, "temporary", listOf("زودگذر", "موقتی", "ناپایدار", "فانی")),
        Word("Pragmatic", "عملگرا", "", 0, "adj", false, "practical", listOf("عملگرا", "واقع بین", "منطقی", "کاربردی")),
        Word("Cacophony", "صداهای ناهنجار", "", 0, "noun", false, "sound", listOf("صداهای ناهنجار", "سروصدا", "همهمه", "ناهماهنگی")),
        Word("Sycophant", "چاپلوس", "", 0, "noun", false, "person", listOf("چاپلوس", "متملق", "تملق گو", "خودشیرین")),
        Word("Perfunctory", "شکلی", "", 0, "adj", false, "attitude", listOf("شکلی", "سطحی", "سرسری", "روتین")),
        Word("Obsequious", "خودشیرین", "", 0, "adj", false, "attitude", listOf("خودشیرین", "چاپلوس", "متملق", "ریاکار")),
        Word("Languid", "بی حال", "", 0, "adj", false, "energy", listOf("بی حال", "کسل", "بی جان", "سست")),
        Word("Recalcitrant", "سرکش", "", 0, "adj", false, "obedience", listOf("سرکش", "نافرمان", "یاغی", "لجوج")),
        Word("Perseverance", "پشتکار", "", 0, "noun", false, "trait", listOf("پشتکار", "استقامت", "پایداری", "جدیت")),
        Word("Embellish", "تزئین کردن", "", 0, "verb", false, "action", listOf("تزئین کردن", "آراستن", "زیباسازی کردن", "پیراستن")),
        Word("Eloquent", "فصیح", "", 0, "adj", false, "speechadj", listOf("فصیح", "خوش بیان", "رسا", "گویا")),
        Word("Ineffable", "وصف ناپذیر", "", 0, "adj", false, "expression", listOf("وصف ناپذیر", "غیرقابل بیان", "ناگفتنی", "بیان ناشدنی")),
        Word("Surreptitious", "پنهانی", "", 0, "adj", false, "secrecy", listOf("پنهانی", "مخفیانه", "دزدکی", "زیرکانه")),
        Word("Enervate", "تضعیف کردن", "", 0, "verb", false, "change", listOf("تضعیف کردن", "ضعیف کردن", "فرسودن", "کاستن از توان")),
        Word("Capricious", "دمدمی مزاج", "", 0, "adj", false, "temperament", listOf("دمدمی مزاج", "بی ثبات", "متغیر", "نوسانی")),
        Word("Erudite", "دانشمند", "", 0, "adj", false, "learning", listOf("دانشمند", "عالم", "فرهیخته", "باسواد")),
        Word("Inscrutable", "رمزآلود", "", 0, "adj", false, "mystery", listOf("رمزآلود", "اسرارآمیز", "ناشناختنی", "غیرقابل درک")),
        Word("Voracious", "حریص", "", 0, "adj", false, "appetite", listOf("حریص", "پرخور", "سیریناپذیر", "آزمند"))
    )

    /**
     * Builds the 10 C3 entries, the last list in map order. Its entries therefore end getAllWords
     * at indices 190 to 199, where "Tatterdemalion" is 190 and "Demagogue" is 199. Appending an
     * entry here changes no earlier index, while inserting one into any earlier level pushes all
     * of these back by one. Three entries here carry the label "person", which C2's "Sycophant"
     * also uses.
     */
    private fun c3Words() = listOf(
        Word("Tatterdemalion", "ژنده پوش", "", 0, "noun", false, "person", listOf("ژنده پوش", "ولگرد", "گدا", "آشفته حال")),
        Word("Vagarious", "دمدمی", "", 0, "adj", false, "temperament", listOf("دمدمی", "بی ثبات", "نامتعارف", "عجیب")),
        Word("Wassail", "نوشیدن به سلامتی", "", 0, "verb", false, "celebration", listOf("نوشیدن به سلامتی", "باده گساری کردن", "سرخوش بودن", "جشن گرفتن")),
        Word("Xanthippe", "زن بددهن", "", 0, "noun", false, "person", listOf("زن بددهن", "غرغرو", "بدزبان", "دعواکن")),
        Word("Yarborough", "دست بد در ورق", "", 0, "noun", false, "luck", listOf("دست بد در ورق", "شانس بد", "قرعه بد", "برگ بد")),
        Word("Zygote", "سلول تخم", "", 0, "noun", false, "biology", listOf("سلول تخم", "سلول", "جنین", "تخمک")),
        Word("Aplomb", "خونسردی", "", 0, "noun", false, "composure", listOf("خونسردی", "متانت", "آرامش", "وقار")),
        Word("Bombastic", "پرطمطراق", "", 0, "adj", false, "style", listOf("پرطمطراق", "پرادعا", "خودستایانه", "نمایشی")),
        Word("Cynosure", "مرکز توجه", "", 0, "noun", false, "attention", listOf("مرکز توجه", "کانون نگاه", "نقطه کانونی", "قطب توجه")),
        Word("Demagogue", "عوام فریب", "", 0, "noun", false, "person", listOf("عوام فریب", "فریبکار", "ریاکار", "سیاست باز"))
    )
}
