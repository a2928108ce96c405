-- The DEPT table of the test.deptmodule sample, created and filled only when it is missing, so
-- the script can run on every connection (H2: INIT=RUNSCRIPT FROM 'classpath:test/deptmodule/dept.sql').
CREATE TABLE IF NOT EXISTS DEPT (
  DEPTNO INTEGER PRIMARY KEY,
  DNAME  VARCHAR(14),
  LOC    VARCHAR(13)
) AS SELECT * FROM (VALUES
  (10, 'ACCOUNTING', 'NEW YORK'),
  (20, 'RESEARCH',   'DALLAS'),
  (30, 'SALES',      'CHICAGO'),
  (40, 'OPERATIONS', 'BOSTON'));
