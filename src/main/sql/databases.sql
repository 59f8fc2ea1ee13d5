PRAGMA user_version = 78;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- The database shipped in assets as databases.db (sqlite3 databases.db < databases.sql);
-- database.DatabaseHelper opens it at schema version 78 (the user_version above).

-- account: settings and state, read with LessonStore.getAccountValue (valueStr) and written with
-- updateAccount (valueStr, valueInt or valueFloat). Only existing rows are ever updated.
-- language '0' means "not chosen": the device locale decides (ru -> RU, anything else -> EN).
-- authUserName NULL means nobody is signed in.
CREATE TABLE account (
  name       TEXT PRIMARY KEY,
  valueInt   INTEGER,
  valueStr   TEXT,
  valueFloat REAL
);
INSERT INTO account (name, valueInt, valueStr, valueFloat) VALUES
  ('payment',        NULL, 'no',  NULL),
  ('paymentId',      0,    NULL,  NULL),
  ('authUserName',   NULL, NULL,  NULL),
  ('language',       NULL, '0',   NULL),
  ('fontScale',      NULL, NULL,  1.14),
  ('showHarakat',    NULL, 'yes', NULL),
  ('levelPro',       NULL, 'no',  NULL),
  ('customKeyboard', NULL, 'yes', NULL),
  ('playPhrase',     NULL, 'no',  NULL),
  ('typeVoice',      NULL, 'a',   NULL),
  ('rateApp',        NULL, 'yes', NULL);

-- notification: one-time windows. MainActivity shows the info window while showModalInfo is not
-- 'yes', then sets it and showModalUpdate (value = app version) to 'yes'.
CREATE TABLE notification (
  name   TEXT PRIMARY KEY,
  status TEXT,
  value  TEXT
);
INSERT INTO notification (name, status, value) VALUES
  ('showModalInfo',   'no', ''),
  ('showModalUpdate', 'no', '');

-- state: DialogLessonActivity saves its session here as JSON on pause and clears it after use.
CREATE TABLE state (
  name  TEXT PRIMARY KEY,
  value TEXT
);
INSERT INTO state (name, value) VALUES ('dialog', '');

-- lessonsScore: one row per lesson; the lesson list has as many rows as this table.
-- openLesson 1 = open; lessons 4 and later also need payment = 'yes' (MainLessonsFragment).
-- openWord / openDialog >= 0 show the new-words and dialog entries of the lesson menu (-1 hides).
-- maxScore is the dialog score that completes the lesson: one point per question.
CREATE TABLE lessonsScore (
  lessonNumber INTEGER PRIMARY KEY,
  score        INTEGER NOT NULL DEFAULT 0,
  maxScore     INTEGER NOT NULL DEFAULT 0,
  openLesson   INTEGER NOT NULL DEFAULT 0,
  openWord     INTEGER NOT NULL DEFAULT 0,
  openDialog   INTEGER NOT NULL DEFAULT 0
);
INSERT INTO lessonsScore (lessonNumber, score, maxScore, openLesson, openWord, openDialog) VALUES
  (1, 0, 4, 1, 1, 1),
  (2, 0, 3, 1, 1, 1),
  (3, 0, 3, 1, 1, 1),
  (4, 0, 3, 1, 1, 1),
  (5, 0, 3, 1, 1, 1);

-- articles: texts of the lesson list, the description pages, their footer and the info window.
-- articleName: lessonDesc_N (lesson N, first page), lessonDesc_N_partK (page K of lesson N),
-- lessonDescFooter (under every page), info (info window).
-- Column pairs: translate1 = 'yes' shows item1EN / escretions1EN to non-Russian users (else the RU
-- column for everyone); translate2 does the same for item2 / escretions2.
-- item1 is the main text, item2 the second text of a pair (for type 5 the link target).
-- escretions1/2 are JSON span lists over item1/item2: {"start","end","type"} with type "bold",
-- "color" (plus "color": "#rrggbb") or "large"; '' = no spans.
-- type (LessonDescAdapter row kind):
--    1 text, 2 Arabic text, 3 small comment, 5 text whose colored span is a link to item2
--    4 lesson short description in the lesson list (not shown on the pages)
--   10 vertical pair text/text, 11 Arabic/text, 13 Arabic/Arabic
--   20 horizontal pair text|text, 22 text|Arabic, 23 Arabic|Arabic,
--   24 page header and lesson list name: item1 "Lesson N", item2 the Arabic title
--   30 flowing list of Arabic cells: item1 = [{"1":{"text":..., "escretions":[spans]}}, ...]
--   40 button-looking text, 41 error report button, 42 close button
--   50 separator line
CREATE TABLE articles (
  _id           INTEGER PRIMARY KEY,
  articleName   TEXT NOT NULL,
  type          INTEGER NOT NULL,
  translate1    TEXT NOT NULL DEFAULT 'no',
  translate2    TEXT NOT NULL DEFAULT 'no',
  item1RU       TEXT NOT NULL DEFAULT '',
  item2RU       TEXT NOT NULL DEFAULT '',
  item1EN       TEXT NOT NULL DEFAULT '',
  item2EN       TEXT NOT NULL DEFAULT '',
  escretions1RU TEXT NOT NULL DEFAULT '',
  escretions2RU TEXT NOT NULL DEFAULT '',
  escretions1EN TEXT NOT NULL DEFAULT '',
  escretions2EN TEXT NOT NULL DEFAULT ''
);

-- Lesson list: type 4 = short description, type 24 = lesson name (item1) and Arabic title (item2)
INSERT INTO articles (articleName, type, translate1, translate2, item1RU, item1EN, item2RU, item2EN,
                      escretions1RU, escretions1EN, escretions2RU, escretions2EN) VALUES
  ('lessonDesc_1', 4, 'yes', 'no',
   'Что это? Слово هَذَا', 'What is this? The word هَذَا', '', '',
   '[{"start":15,"end":20,"type":"color","color":"#e84545"}]', '[{"start":23,"end":28,"type":"color","color":"#e84545"}]', '', ''),
  ('lessonDesc_1', 24, 'yes', 'no',
   'Урок 1', 'Lesson 1', 'الدَّرْسُ الْأَوَّلُ', 'الدَّرْسُ الْأَوَّلُ', '', '', '', ''),
  ('lessonDesc_2', 4, 'yes', 'no',
   'Кто это? Слово مَنْ', 'Who is this? The word مَنْ', '', '',
   '[{"start":15,"end":19,"type":"color","color":"#e84545"}]', '[{"start":22,"end":26,"type":"color","color":"#e84545"}]', '', ''),
  ('lessonDesc_2', 24, 'yes', 'no',
   'Урок 2', 'Lesson 2', 'الدَّرْسُ الثَّانِي', 'الدَّرْسُ الثَّانِي', '', '', '', ''),
  ('lessonDesc_3', 4, 'yes', 'no',
   'Вопрос с أَ, ответы نَعَمْ и لَا', 'Questions with أَ, answers نَعَمْ and لَا', '', '',
   '[{"start":9,"end":11,"type":"color","color":"#e84545"},{"start":20,"end":26,"type":"color","color":"#e84545"},{"start":29,"end":32,"type":"color","color":"#e84545"}]', '[{"start":15,"end":17,"type":"color","color":"#e84545"},{"start":27,"end":33,"type":"color","color":"#e84545"},{"start":38,"end":41,"type":"color","color":"#e84545"}]', '', ''),
  ('lessonDesc_3', 24, 'yes', 'no',
   'Урок 3', 'Lesson 3', 'الدَّرْسُ الثَّالِثُ', 'الدَّرْسُ الثَّالِثُ', '', '', '', ''),
  ('lessonDesc_4', 4, 'yes', 'no',
   'Указание вдаль: ذَلِكَ', 'Pointing far: ذَلِكَ', '', '',
   '[{"start":16,"end":22,"type":"color","color":"#e84545"}]', '[{"start":14,"end":20,"type":"color","color":"#e84545"}]', '', ''),
  ('lessonDesc_4', 24, 'yes', 'no',
   'Урок 4', 'Lesson 4', 'الدَّرْسُ الرَّابِعُ', 'الدَّرْسُ الرَّابِعُ', '', '', '', ''),
  ('lessonDesc_5', 4, 'yes', 'no',
   'Где? Слова أَيْنَ и فِي', 'Where? The words أَيْنَ and فِي', '', '',
   '[{"start":11,"end":17,"type":"color","color":"#e84545"},{"start":20,"end":23,"type":"color","color":"#e84545"}]', '[{"start":17,"end":23,"type":"color","color":"#e84545"},{"start":28,"end":31,"type":"color","color":"#e84545"}]', '', ''),
  ('lessonDesc_5', 24, 'yes', 'no',
   'Урок 5', 'Lesson 5', 'الدَّرْسُ الْخَامِسُ', 'الدَّرْسُ الْخَامِسُ', '', '', '', '');

-- Lesson 1, page 1 (LessonDesc type "desc" or "dialog")
INSERT INTO articles (articleName, type, translate1, translate2, item1RU, item1EN, item2RU, item2EN,
                      escretions1RU, escretions1EN, escretions2RU, escretions2EN) VALUES
  ('lessonDesc_1', 1, 'yes', 'no',
   'В этом уроке: вопрос «Что это?» и ответ «Это ...».', 'In this lesson: the question “What is this?” and the answer “This is ...”.', '', '',
   '[{"start":21,"end":31,"type":"bold"},{"start":40,"end":49,"type":"bold"}]', '[{"start":29,"end":44,"type":"bold"},{"start":60,"end":73,"type":"bold"}]', '', ''),
  ('lessonDesc_1', 2, 'no', 'no',
   'مَا هَذَا؟ هَذَا بَيْتٌ.', 'مَا هَذَا؟ هَذَا بَيْتٌ.', '', '',
   '[{"start":0,"end":3,"type":"color","color":"#e84545"},{"start":11,"end":16,"type":"color","color":"#1e88e5"},{"start":17,"end":23,"type":"large"}]', '[{"start":0,"end":3,"type":"color","color":"#e84545"},{"start":11,"end":16,"type":"color","color":"#1e88e5"},{"start":17,"end":23,"type":"large"}]', '', ''),
  ('lessonDesc_1', 11, 'no', 'yes',
   'هَذَا', 'هَذَا', 'это (о близком предмете мужского рода)', 'this (about a near masculine thing)', '', '', '', ''),
  ('lessonDesc_1', 22, 'yes', 'no',
   'Это книга.', 'This is a book.', 'هَذَا كِتَابٌ.', 'هَذَا كِتَابٌ.', '', '', '', ''),
  ('lessonDesc_1', 22, 'yes', 'no',
   'Это дверь.', 'This is a door.', 'هَذَا بَابٌ.', 'هَذَا بَابٌ.', '', '', '', ''),
  ('lessonDesc_1', 50, 'no', 'no',
   '', '', '', '', '', '', '', ''),
  ('lessonDesc_1', 3, 'yes', 'no',
   'Знак ـٌ в конце слова (танвин) читается «ун» и показывает, что предмет неопределённый.', 'The mark ـٌ at the end of a word (tanwin) is read “un” and shows that the thing is indefinite.', '', '',
   '[{"start":5,"end":7,"type":"color","color":"#e84545"}]', '[{"start":9,"end":11,"type":"color","color":"#e84545"}]', '', '');

-- Lesson 1, page 2 (type "desc2"); the list (type 30) has translate1 no, so item1RU serves every language
INSERT INTO articles (articleName, type, translate1, translate2, item1RU, item1EN, item2RU, item2EN,
                      escretions1RU, escretions1EN, escretions2RU, escretions2EN) VALUES
  ('lessonDesc_1_part2', 20, 'yes', 'yes',
   'Слово', 'Word', 'Перевод', 'Translation', '', '', '', ''),
  ('lessonDesc_1_part2', 1, 'yes', 'no',
   'Новые слова урока:', 'New words of the lesson:', '', '',
   '[{"start":0,"end":18,"type":"bold"}]', '[{"start":0,"end":24,"type":"bold"}]', '', ''),
  ('lessonDesc_1_part2', 30, 'no', 'no',
   '[{"1":{"text":"بَيْتٌ","escretions":[{"start":4,"end":6,"type":"color","color":"#e84545"}]}},
    {"2":{"text":"كِتَابٌ","escretions":[]}},
    {"3":{"text":"قَلَمٌ","escretions":[]}},
    {"4":{"text":"بَابٌ","escretions":[]}},
    {"5":{"text":"مَسْجِدٌ","escretions":[]}},
    {"6":{"text":"كُرْسِيٌّ","escretions":[]}},
    {"7":{"text":"سَرِيرٌ","escretions":[]}},
    {"8":{"text":"مِفْتَاحٌ","escretions":[]}}]', '', '', '', '', '', '', ''),
  ('lessonDesc_1_part2', 10, 'yes', 'yes',
   'Танвин', 'Tanwin', 'Двойная огласовка в конце слова: ـٌ ـٍ ـً', 'A doubled vowel mark at the end of a word: ـٌ ـٍ ـً',
   '[{"start":0,"end":6,"type":"bold"}]', '[{"start":0,"end":6,"type":"bold"}]', '[{"start":33,"end":41,"type":"color","color":"#e84545"}]', '[{"start":43,"end":51,"type":"color","color":"#e84545"}]'),
  ('lessonDesc_1_part2', 13, 'no', 'no',
   'مَا هَذَا؟', 'مَا هَذَا؟', 'هَذَا قَلَمٌ.', 'هَذَا قَلَمٌ.', '', '', '', ''),
  ('lessonDesc_1_part2', 23, 'no', 'no',
   'هَذَا سَرِيرٌ.', 'هَذَا سَرِيرٌ.', 'هَذَا كُرْسِيٌّ.', 'هَذَا كُرْسِيٌّ.', '', '', '', ''),
  ('lessonDesc_1_part2', 40, 'yes', 'no',
   'Прочитайте слова вслух', 'Read the words aloud', '', '', '', '', '', '');

-- Lesson 1, page 3 (type "desc3"); type 5: item2 is the link target (a lesson number or an http address)
INSERT INTO articles (articleName, type, translate1, translate2, item1RU, item1EN, item2RU, item2EN,
                      escretions1RU, escretions1EN, escretions2RU, escretions2EN) VALUES
  ('lessonDesc_1_part3', 1, 'yes', 'no',
   'Повторение', 'Review', '', '',
   '[{"start":0,"end":10,"type":"bold"}]', '[{"start":0,"end":6,"type":"bold"}]', '', ''),
  ('lessonDesc_1_part3', 22, 'yes', 'no',
   'Что это?', 'What is this?', 'مَا هَذَا؟', 'مَا هَذَا؟', '', '', '', ''),
  ('lessonDesc_1_part3', 22, 'yes', 'no',
   'Это ключ.', 'This is a key.', 'هَذَا مِفْتَاحٌ.', 'هَذَا مِفْتَاحٌ.', '', '', '', ''),
  ('lessonDesc_1_part3', 5, 'yes', 'no',
   'Вопрос «Кто это?» разобран в уроке 2.', 'The question “Who is this?” is covered in lesson 2.', '2', '2',
   '[{"start":27,"end":36,"type":"color","color":"#1e88e5"}]', '[{"start":39,"end":50,"type":"color","color":"#1e88e5"}]', '', '');

-- Lessons 2-5, one page each (their type 4 and 24 rows are above)
INSERT INTO articles (articleName, type, translate1, translate2, item1RU, item1EN, item2RU, item2EN,
                      escretions1RU, escretions1EN, escretions2RU, escretions2EN) VALUES
  ('lessonDesc_2', 1, 'yes', 'no',
   'Для людей спрашивают مَنْ «кто», для предметов — مَا «что».', 'Ask مَنْ “who” about people and مَا “what” about things.', '', '',
   '[{"start":21,"end":25,"type":"color","color":"#e84545"},{"start":49,"end":52,"type":"color","color":"#e84545"}]', '[{"start":4,"end":8,"type":"color","color":"#e84545"},{"start":32,"end":35,"type":"color","color":"#e84545"}]', '', ''),
  ('lessonDesc_2', 22, 'yes', 'no',
   'Кто это?', 'Who is this?', 'مَنْ هَذَا؟', 'مَنْ هَذَا؟', '', '', '', ''),
  ('lessonDesc_2', 22, 'yes', 'no',
   'Это врач.', 'This is a doctor.', 'هَذَا طَبِيبٌ.', 'هَذَا طَبِيبٌ.', '', '', '', ''),
  ('lessonDesc_3', 1, 'yes', 'no',
   'Частица أَ в начале фразы делает её вопросом.', 'The particle أَ at the start of a sentence makes it a question.', '', '',
   '[{"start":8,"end":10,"type":"color","color":"#e84545"}]', '[{"start":13,"end":15,"type":"color","color":"#e84545"}]', '', ''),
  ('lessonDesc_3', 22, 'yes', 'no',
   'Это звезда?', 'Is this a star?', 'أَهَذَا نَجْمٌ؟', 'أَهَذَا نَجْمٌ؟', '', '', '', ''),
  ('lessonDesc_3', 22, 'yes', 'no',
   'Да, это звезда.', 'Yes, this is a star.', 'نَعَمْ، هَذَا نَجْمٌ.', 'نَعَمْ، هَذَا نَجْمٌ.', '', '', '', ''),
  ('lessonDesc_4', 1, 'yes', 'no',
   'ذَلِكَ «то» указывает на далёкий предмет.', 'ذَلِكَ “that” points to a far thing.', '', '',
   '[{"start":0,"end":6,"type":"color","color":"#e84545"}]', '[{"start":0,"end":6,"type":"color","color":"#e84545"}]', '', ''),
  ('lessonDesc_4', 22, 'yes', 'no',
   'То — верблюд.', 'That is a camel.', 'ذَلِكَ جَمَلٌ.', 'ذَلِكَ جَمَلٌ.', '', '', '', ''),
  ('lessonDesc_5', 1, 'yes', 'no',
   'Артикль الْ делает слово определённым, и танвин пропадает.', 'The article الْ makes a word definite, and the tanwin goes away.', '', '',
   '[{"start":8,"end":11,"type":"color","color":"#e84545"}]', '[{"start":12,"end":15,"type":"color","color":"#e84545"}]', '', ''),
  ('lessonDesc_5', 22, 'yes', 'no',
   'Где книга?', 'Where is the book?', 'أَيْنَ الْكِتَابُ؟', 'أَيْنَ الْكِتَابُ؟', '', '', '', ''),
  ('lessonDesc_5', 22, 'yes', 'no',
   'Книга в комнате.', 'The book is in the room.', 'الْكِتَابُ فِي الْغُرْفَةِ.', 'الْكِتَابُ فِي الْغُرْفَةِ.', '', '', '', '');

-- Footer added under every description page
INSERT INTO articles (articleName, type, translate1, translate2, item1RU, item1EN, item2RU, item2EN,
                      escretions1RU, escretions1EN, escretions2RU, escretions2EN) VALUES
  ('lessonDescFooter', 50, 'no', 'no',
   '', '', '', '', '', '', '', ''),
  ('lessonDescFooter', 41, 'yes', 'no',
   'Сообщить об ошибке', 'Report a mistake', '', '', '', '', '', '');

-- Info window (articleName "info"); type 42 closes the window
INSERT INTO articles (articleName, type, translate1, translate2, item1RU, item1EN, item2RU, item2EN,
                      escretions1RU, escretions1EN, escretions2RU, escretions2EN) VALUES
  ('info', 1, 'yes', 'no',
   'Уроки арабского', 'Arabic lessons', '', '',
   '[{"start":0,"end":15,"type":"large"}]', '[{"start":0,"end":14,"type":"large"}]', '', ''),
  ('info', 3, 'yes', 'no',
   'Уроки арабского языка: описание, новые слова и диалог в каждом уроке. Первые три урока бесплатны.', 'Arabic lessons: notes, new words and a dialog in every lesson. The first three lessons are free.', '', '', '', '', '', ''),
  ('info', 50, 'no', 'no',
   '', '', '', '', '', '', '', ''),
  ('info', 42, 'yes', 'no',
   'Закрыть', 'Close', '', '', '', '', '', '');

-- wordsLesson: new words of each lesson (AdditionalLlessons list, words exercise, answer choices).
-- prefix '0' = word, 'prefix' = small word added as extra choices in the dialog,
-- 'question' = left out of the words-exercise choices and of the lesson score (none here).
-- voice is the audio name: the file played is voice + '_' + typeVoice, e.g. w1_1_a.
-- score (0..3 per word) and countShow are the learner's progress.
-- The dialog of lesson N picks its choices from the words of lessons 1..N, and the words
-- exercise from lessons N-4..N; each needs at least 9 different words, so lesson 1 has 10.
CREATE TABLE wordsLesson (
  _id           INTEGER PRIMARY KEY,
  lessonNumber  INTEGER NOT NULL,
  prefix        TEXT NOT NULL DEFAULT '0',
  wordHarakat   TEXT NOT NULL,
  translationRU TEXT NOT NULL,
  translationEN TEXT NOT NULL,
  voice         TEXT NOT NULL,
  score         INTEGER NOT NULL DEFAULT 0,
  countShow     INTEGER NOT NULL DEFAULT 0
);
INSERT INTO wordsLesson (lessonNumber, prefix, wordHarakat, translationRU, translationEN, voice) VALUES
  (1, '0',      'بَيْتٌ',    'дом',      'house',    'w1_1'),
  (1, '0',      'كِتَابٌ',   'книга',    'book',     'w1_2'),
  (1, '0',      'قَلَمٌ',    'ручка',    'pen',      'w1_3'),
  (1, '0',      'بَابٌ',     'дверь',    'door',     'w1_4'),
  (1, '0',      'مَسْجِدٌ',  'мечеть',   'mosque',   'w1_5'),
  (1, '0',      'كُرْسِيٌّ', 'стул',     'chair',    'w1_6'),
  (1, '0',      'سَرِيرٌ',   'кровать',  'bed',      'w1_7'),
  (1, '0',      'مِفْتَاحٌ', 'ключ',     'key',      'w1_8'),
  (1, 'prefix', 'هَذَا',     'это',      'this',     'w1_9'),
  (1, 'prefix', 'مَا',       'что',      'what',     'w1_10'),
  (2, '0',      'طَالِبٌ',   'студент',  'student',  'w2_1'),
  (2, '0',      'مُدَرِّسٌ', 'учитель',  'teacher',  'w2_2'),
  (2, '0',      'طَبِيبٌ',   'врач',     'doctor',   'w2_3'),
  (2, '0',      'تَاجِرٌ',   'торговец', 'merchant', 'w2_4'),
  (2, 'prefix', 'مَنْ',      'кто',      'who',      'w2_5'),
  (3, '0',      'نَجْمٌ',    'звезда',   'star',     'w3_1'),
  (3, '0',      'قَمِيصٌ',   'рубашка',  'shirt',    'w3_2'),
  (3, '0',      'حَجَرٌ',    'камень',   'stone',    'w3_3'),
  (3, 'prefix', 'نَعَمْ',    'да',       'yes',      'w3_4'),
  (3, 'prefix', 'لَا',       'нет',      'no',       'w3_5'),
  (4, '0',      'جَمَلٌ',    'верблюд',  'camel',    'w4_1'),
  (4, '0',      'حِمَارٌ',   'осёл',     'donkey',   'w4_2'),
  (4, '0',      'كَلْبٌ',    'собака',   'dog',      'w4_3'),
  (4, '0',      'حِصَانٌ',   'конь',     'horse',    'w4_4'),
  (4, 'prefix', 'ذَلِكَ',    'то',       'that',     'w4_5'),
  (5, '0',      'غُرْفَةٌ',  'комната',  'room',     'w5_1'),
  (5, '0',      'مَطْبَخٌ',  'кухня',    'kitchen',  'w5_2'),
  (5, '0',      'حَمَّامٌ',  'ванная',   'bathroom', 'w5_3'),
  (5, 'prefix', 'أَيْنَ',    'где',      'where',    'w5_4'),
  (5, 'prefix', 'فِي',       'в',        'in',       'w5_5');

-- questionsLesson: the dialog exercise. translationRU/EN is the prompt (simple HTML allowed),
-- wordHarakat the Arabic answer: words split on spaces, one row of choices per word, punctuation
-- (? ، . :) kept on the word. openDialog -1 would leave a row out when questions are counted.
CREATE TABLE questionsLesson (
  _id           INTEGER PRIMARY KEY,
  lessonNumber  INTEGER NOT NULL,
  wordHarakat   TEXT NOT NULL,
  translationRU TEXT NOT NULL,
  translationEN TEXT NOT NULL,
  voice         TEXT NOT NULL,
  openDialog    INTEGER NOT NULL DEFAULT 0
);
INSERT INTO questionsLesson (lessonNumber, wordHarakat, translationRU, translationEN, voice) VALUES
  (1, 'مَا هَذَا?',                 'Что это?',         'What is this?',            'd1_1'),
  (1, 'هَذَا بَيْتٌ.',              'Это дом.',         'This is a house.',         'd1_2'),
  (1, 'هَذَا مِفْتَاحٌ.',           'Это ключ.',        'This is a key.',           'd1_3'),
  (1, 'هَذَا مَسْجِدٌ.',            'Это мечеть.',      'This is a mosque.',        'd1_4'),
  (2, 'مَنْ هَذَا?',                'Кто это?',         'Who is this?',             'd2_1'),
  (2, 'هَذَا طَالِبٌ.',             'Это студент.',     'This is a student.',       'd2_2'),
  (2, 'هَذَا مُدَرِّسٌ.',           'Это учитель.',     'This is a teacher.',       'd2_3'),
  (3, 'أَهَذَا نَجْمٌ?',            'Это звезда?',      'Is this a star?',          'd3_1'),
  (3, 'نَعَمْ، هَذَا نَجْمٌ.',      'Да, это звезда.',  'Yes, this is a star.',     'd3_2'),
  (3, 'لَا، هَذَا حَجَرٌ.',         'Нет, это камень.', 'No, this is a stone.',     'd3_3'),
  (4, 'مَا ذَلِكَ?',                'Что это там?',     'What is that?',            'd4_1'),
  (4, 'ذَلِكَ جَمَلٌ.',             'То — верблюд.',    'That is a camel.',         'd4_2'),
  (4, 'ذَلِكَ حِصَانٌ.',            'То — конь.',       'That is a horse.',         'd4_3'),
  (5, 'أَيْنَ الْكِتَابُ?',         'Где книга?',       'Where is the book?',       'd5_1'),
  (5, 'الْكِتَابُ فِي الْغُرْفَةِ.', 'Книга в комнате.', 'The book is in the room.', 'd5_2'),
  (5, 'الْقَلَمُ فِي الْمَطْبَخِ.',  'Ручка на кухне.',  'The pen is in the kitchen.', 'd5_3');

-- allValues: interface labels, read by itemName (LessonStore.getValueByItem: valueRU for Russian,
-- valueEN when translate = 'yes'), and list entries read by valueGroup in _id order (Settings).
CREATE TABLE allValues (
  _id        INTEGER PRIMARY KEY,
  itemName   TEXT NOT NULL,
  valueGroup TEXT NOT NULL DEFAULT '',
  translate  TEXT NOT NULL DEFAULT 'yes',
  valueRU    TEXT NOT NULL,
  valueEN    TEXT NOT NULL
);
INSERT INTO allValues (itemName, valueRU, valueEN) VALUES
  -- main screen (MainActivity)
  ('app_name_short',        'Уроки арабского',   'Arabic lessons'),
  ('main_footer_but_buy',   'Открыть все уроки', 'Unlock all lessons'),
  ('modal_menu_settings',   'Настройки',         'Settings'),
  ('modal_menu_info',       'О приложении',      'About'),
  ('modal_menu_other_apps', 'Другие приложения', 'Other apps'),
  -- lesson menu (MainMenuLessonFragment) and locked lesson (MenuOpenLessonFragment)
  ('main_window_lesson_desc',              'Описание урока', 'Lesson notes'),
  ('main_window_lesson_continue',          'Диалог',         'Dialog'),
  ('main_window_lesson_penning_new_words', 'Новые слова',    'New words'),
  ('menu_open_lesson_title',      'Урок закрыт', 'Lesson locked'),
  ('menu_open_lesson_desc_buy',   'Первые три урока бесплатны. Чтобы открыть остальные, оплатите курс.',
                                  'The first three lessons are free. Pay for the course to open the rest.'),
  ('menu_open_lesson_title_desc', 'Пройдите диалог предыдущего урока, чтобы открыть этот.',
                                  'Finish the dialog of the previous lesson to open this one.'),
  ('menu_open_lesson_close',      'Закрыть', 'Close'),
  -- description pages (LessonDesc): "Page 2"
  ('lessonDescButPage', 'Страница', 'Page'),
  -- end of a lesson (LessonEndFragment)
  ('menu_end_level_title', 'Урок пройден',     'Lesson complete'),
  ('menu_end_level_desc',  'Отличная работа!', 'Well done!'),
  ('menu_end_level_next',  'Дальше',           'Next'),
  ('menu_end_level_again', 'Ещё раз',          'Again'),
  ('menu_end_level_buy',   'Купить курс',      'Buy the course'),
  ('fragment_title_end_word',               'Слова выучены',  'Words learned'),
  ('fragment_subtitle_text_go_next_dialog', 'Теперь переходите к диалогу.', 'Now go on to the dialog.'),
  ('but_next_dialog',                       'К диалогу',      'To the dialog'),
  ('fragment_title_end_dialog',             'Диалог пройден', 'Dialog complete'),
  ('fragment_subtitle_last_lesson',         'Это был последний урок курса.', 'That was the last lesson of the course.'),
  ('fragment_subtitle_end_free_lessons',    'Бесплатные уроки закончились. Оплатите курс, чтобы продолжить.',
                                            'The free lessons are over. Pay for the course to go on.'),
  ('fragment_subtitle_text_go_next_lesson', 'Следующий урок открыт.', 'The next lesson is open.'),
  -- dialog and words exercise (DialogLessonActivity); the title reads "Lesson 1 (words)"
  ('main_window_lesson_lesson',      'Урок',             'Lesson'),
  ('new_words_title',                '(слова)',          '(words)'),
  ('dialog_collect_phrase',          'Соберите фразу',   'Build the phrase'),
  ('dialog_but_audio_your_question', 'Прослушать фразу', 'Listen to the phrase'),
  ('dialog_but_show_result',         'Проверить',        'Check'),
  ('dialog_but_next_q',              'Следующий вопрос', 'Next question'),
  ('dialog_text_right',              'Правильно!',       'Correct!'),
  ('dilog_true_title_question',      'Правильный ответ:', 'Correct answer:'),
  ('dilog_true_title_your_question', 'Ваш ответ:',       'Your answer:'),
  ('inputHint',                      'Напишите по-арабски', 'Type in Arabic'),
  ('dialog_alert_reset_title',       'Сбросить результаты урока?', 'Reset the results of this lesson?'),
  ('dialog_alert_reset_yes',         'Да',  'Yes'),
  ('dialog_alert_reset_no',          'Нет', 'No'),
  -- error report mail (DialogLessonActivity; the version label also in Settings)
  ('mail_subject_error',          'Ошибка в уроке',      'Mistake in a lesson'),
  ('tab',                         'Раздел:',             'Section:'),
  ('mail_body_error_lesson',      'Урок:',               'Lesson:'),
  ('mail_body_error',             'Текст с ошибкой:',    'Text with the mistake:'),
  ('mail_body_error_id_word',     'Номер вопроса:',      'Question id:'),
  ('mail_body_error_id_but',      'Кнопка:',             'Button:'),
  ('mail_body_error_question',    'Вопрос:',             'Question:'),
  ('mail_body_error_buts',        'Варианты ответа:',    'Answer choices:'),
  ('mail_body_error_buts_list',   'Слово',               'Word'),
  ('mail_body_error_your_answer', 'Ваш ответ:',          'Your answer:'),
  ('mail_body_error_version_app', 'Версия приложения:',  'App version:'),
  ('mail_body_error_phone',       'Телефон: ',           'Phone: '),
  ('mail_body_error_android',     'Android: ',           'Android: '),
  ('mail_body_error_your_desc',   'Опишите ошибку:',     'Describe the mistake:'),
  -- settings (Settings, SettingsPreferenceListener); summaryOn is shown while the switch is off,
  -- summaryOff while it is on
  ('dialog_popup_menu_setting',           'Настройки',                        'Settings'),
  ('settings_level_pro_title',            'Режим письма',                     'Writing mode'),
  ('settings_level_pro_summaryOn',        'Ответ собирается из готовых слов', 'Answers are built from given words'),
  ('settings_level_pro_summaryOff',       'Ответ набирается на клавиатуре',   'Answers are typed on a keyboard'),
  ('settings_custom_keyboard_title',      'Арабская клавиатура приложения',   'Built-in Arabic keyboard'),
  ('settings_custom_keyboard_summaryOn',  'Используется системная клавиатура', 'The system keyboard is used'),
  ('settings_custom_keyboard_summaryOff', 'Используется клавиатура приложения', 'The app keyboard is used'),
  ('settings_play_phrase_title',          'Озвучивать фразу',                 'Play the phrase'),
  ('settings_play_phrase_summaryOn',      'Фраза показывается текстом',       'The phrase is shown as text'),
  ('settings_play_phrase_summaryOff',     'Фраза звучит с каждым вопросом',   'The phrase is played with each question'),
  ('settings_show_harakat_title',         'Огласовки',                        'Harakat'),
  ('settings_show_harakat_summaryOn',     'Арабские слова без огласовок',     'Arabic words without harakat'),
  ('settings_show_harakat_summaryOff',    'Арабские слова с огласовками',     'Arabic words with harakat'),
  ('settings_font_scale_title',           'Размер текста',                    'Text size'),
  ('settings_font_scale_summary',         'Размер шрифта в уроках',           'Font size in the lessons'),
  ('settings_font_scale_value_m',         '1.14',                             '1.14'),
  ('settings_language_title',             'Язык',                             'Language'),
  ('settings_language_summary',           'Язык интерфейса',                  'Interface language');

-- list entries for Settings, in _id order: font scale names (for the values 1.08, 1.14, 1.2)
-- and languages (names and the values stored in account.language)
INSERT INTO allValues (itemName, valueGroup, valueRU, valueEN) VALUES
  ('settings_font_scale_name_s', 'settings_font_scale_names', 'Мелкий',  'Small'),
  ('settings_font_scale_name_m', 'settings_font_scale_names', 'Средний', 'Medium'),
  ('settings_font_scale_name_l', 'settings_font_scale_names', 'Крупный', 'Large'),
  ('settings_language_name_ru',  'settings_language_names',   'Русский', 'Russian'),
  ('settings_language_name_en',  'settings_language_names',   'English', 'English'),
  ('settings_language_value_ru', 'settings_language_values',  'ru',      'ru'),
  ('settings_language_value_en', 'settings_language_values',  'en',      'en');

-- otherApps: the list in OtherAppsActivity (a row linking to this app itself is skipped).
-- nameImage names the picture shown for the app.
CREATE TABLE otherApps (
  _id         INTEGER PRIMARY KEY,
  translateRU TEXT NOT NULL,
  translateEN TEXT NOT NULL,
  nameImage   TEXT NOT NULL,
  link        TEXT NOT NULL
);
INSERT INTO otherApps (translateRU, translateEN, nameImage, link) VALUES
  ('Арабский алфавит', 'Arabic alphabet', 'other_app_alphabet',
   'https://play.google.com/store/apps/details?id=com.example.arabic_alphabet'),
  ('Арабские глаголы', 'Arabic verbs',    'other_app_verbs',
   'https://play.google.com/store/apps/details?id=com.example.arabic_verbs');
