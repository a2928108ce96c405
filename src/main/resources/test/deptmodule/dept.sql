-- The DEPT and EMP tables of the test.deptmodule sample, created and filled only when they are
-- missing, so the script can run on every connection (H2: INIT=RUNSCRIPT FROM
-- 'classpath:test/deptmodule/dept.sql').
CREATE TABLE IF NOT EXISTS DEPT (
  DEPTNO INTEGER PRIMARY KEY,
  DNAME  VARCHAR(14),
  LOC    VARCHAR(13)
) AS SELECT * FROM (VALUES
  (10, 'ACCOUNTING', 'NEW YORK'),
  (20, 'RESEARCH',   'DALLAS'),
  (30, 'SALES',      'CHICAGO'),
  (40, 'OPERATIONS', 'BOSTON'));
CREATE TABLE IF NOT EXISTS EMP (
  EMPNO  INTEGER PRIMARY KEY,
  ENAME  VARCHAR(10),
  DEPTNO INTEGER
) AS SELECT * FROM (VALUES
  (7369, 'SMITH',  20),
  (7499, 'ALLEN',  30),
  (7566, 'JONES',  20),
  (7782, 'CLARK',  10),
  (7902, 'FORD',   20));
