-- The books behind the app's assets/book.db and MainClass's MariaDB database `bible`.
-- A chapter's name is "<book_name> Chapter <n>"; contents lists its verses from 1.
CREATE TABLE book (id INTEGER PRIMARY KEY, book_id INTEGER NOT NULL, book_name VARCHAR(100) NOT NULL, no_of_chapters INTEGER NOT NULL);
CREATE TABLE book_chapters (book_id INTEGER NOT NULL, chapter_name VARCHAR(100) NOT NULL);
CREATE TABLE contents (chapter_name VARCHAR(100) NOT NULL, vers INTEGER NOT NULL, vers_content TEXT NOT NULL);

INSERT INTO book VALUES (1, 1, 'Genesis', 3), (2, 2, 'Exodus', 3), (3, 3, 'Ruth', 2);

INSERT INTO book_chapters VALUES
(1, 'Genesis Chapter 1'), (1, 'Genesis Chapter 2'), (1, 'Genesis Chapter 3'),
(2, 'Exodus Chapter 1'), (2, 'Exodus Chapter 2'), (2, 'Exodus Chapter 3'),
(3, 'Ruth Chapter 1'), (3, 'Ruth Chapter 2');

INSERT INTO contents VALUES
('Genesis Chapter 1', 1, 'In the beginning God created the heaven and the earth.'),
('Genesis Chapter 1', 2, 'And the earth was without form, and void; and darkness was upon the face of the deep.'),
('Genesis Chapter 1', 3, 'And God said, Let there be light: and there was light.'),
('Genesis Chapter 1', 4, 'And God saw the light, that it was good: and God divided the light from the darkness.'),
('Genesis Chapter 1', 5, 'And God called the light Day, and the darkness he called Night.'),
('Genesis Chapter 2', 1, 'Thus the heavens and the earth were finished, and all the host of them.'),
('Genesis Chapter 2', 2, 'And on the seventh day God ended his work which he had made.'),
('Genesis Chapter 2', 3, 'And God blessed the seventh day, and sanctified it.'),
('Genesis Chapter 2', 4, 'These are the generations of the heavens and of the earth when they were created.'),
('Genesis Chapter 3', 1, 'Now the serpent was more subtil than any beast of the field which the LORD God had made.'),
('Genesis Chapter 3', 2, 'And the woman said unto the serpent, We may eat of the fruit of the trees of the garden:'),
('Genesis Chapter 3', 3, 'But of the fruit of the tree which is in the midst of the garden, God hath said, Ye shall not eat of it.'),
('Genesis Chapter 3', 4, 'And the serpent said unto the woman, Ye shall not surely die:'),
('Genesis Chapter 3', 5, 'For God doth know that in the day ye eat thereof, then your eyes shall be opened.'),
('Genesis Chapter 3', 6, 'And when the woman saw that the tree was good for food, she took of the fruit thereof, and did eat.'),
('Exodus Chapter 1', 1, 'Now these are the names of the children of Israel, which came into Egypt.'),
('Exodus Chapter 1', 2, 'Reuben, Simeon, Levi, and Judah,'),
('Exodus Chapter 1', 3, 'Issachar, Zebulun, and Benjamin,'),
('Exodus Chapter 1', 4, 'Dan, and Naphtali, Gad, and Asher.'),
('Exodus Chapter 2', 1, 'And there went a man of the house of Levi, and took to wife a daughter of Levi.'),
('Exodus Chapter 2', 2, 'And the woman conceived, and bare a son.'),
('Exodus Chapter 2', 3, 'And when she could not longer hide him, she took for him an ark of bulrushes.'),
('Exodus Chapter 2', 4, 'And his sister stood afar off, to wit what would be done to him.'),
('Exodus Chapter 2', 5, 'And the daughter of Pharaoh came down to wash herself at the river.'),
('Exodus Chapter 3', 1, 'Now Moses kept the flock of Jethro his father in law, the priest of Midian.'),
('Ruth Chapter 1', 1, 'Now it came to pass in the days when the judges ruled, that there was a famine in the land.'),
('Ruth Chapter 1', 2, 'And the name of the man was Elimelech, and the name of his wife Naomi.'),
('Ruth Chapter 1', 3, 'And Elimelech Naomi''s husband died; and she was left, and her two sons.'),
('Ruth Chapter 1', 4, 'And they took them wives of the women of Moab.'),
('Ruth Chapter 1', 5, 'And Mahlon and Chilion died also both of them.'),
('Ruth Chapter 1', 6, 'Then she arose with her daughters in law, that she might return from the country of Moab.'),
('Ruth Chapter 2', 1, 'And Naomi had a kinsman of her husband''s, and his name was Boaz.'),
('Ruth Chapter 2', 2, 'And Ruth the Moabitess said unto Naomi, Let me now go to the field, and glean ears of corn.'),
('Ruth Chapter 2', 3, 'And she went, and came, and gleaned in the field after the reapers.'),
('Ruth Chapter 2', 4, 'And, behold, Boaz came from Bethlehem.');
