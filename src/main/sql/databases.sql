-- Placeholder until the shipped data is written.
PRAGMA user_version = 78;
CREATE TABLE android_metadata (locale TEXT);
