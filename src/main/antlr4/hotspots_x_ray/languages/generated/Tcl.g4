// Micro grammar for Tcl: finds proc (and method) definitions with their parameter names, also
// inside braced bodies such as namespace eval; everything else is skipped token by token.
grammar Tcl;

translationunit : (proc_definition | braced | anything)* EOF ;

proc_definition : PROC proc_name function_params body? ;

proc_name : WORD | STRING | braced ;

function_params : LBRACE function_param* RBRACE
                | function_param_name
                | STRING
                ;

function_param : function_param_name
               | LBRACE function_param_name param_default* RBRACE
               ;

function_param_name : WORD ;

param_default : braced | ~(LBRACE | RBRACE) ;

body : braced ;

braced : LBRACE (proc_definition | braced | ~(LBRACE | RBRACE))* RBRACE ;

anything : ~(PROC | LBRACE | RBRACE) | RBRACE ;

PROC : 'proc' | 'method' ;

LBRACE : '{' ;
RBRACE : '}' ;

STRING : '"' ( '\\' . | ~["\\] )* '"' ;

COMMENT : '#' ~[\r\n]* -> skip ;

WORD : ( '\\' ~[\r\n] | ~[ \t\r\n{}"\\;#] ) ( '\\' ~[\r\n] | ~[ \t\r\n{}"\\;] )* ;

SEMI : ';' ;

WS : [ \t\r\n]+ -> skip ;

LINE_CONTINUATION : '\\' '\r'? '\n' -> skip ;
