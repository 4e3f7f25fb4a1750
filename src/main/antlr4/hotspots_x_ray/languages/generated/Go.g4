// Micro grammar for Go: top-level functions and methods with their bodies, and the field names of
// struct types. Everything else is matched token by token. Newlines are tokens, as Go ends a
// struct field and a signature at the end of a line.
grammar Go;

translationunit : toplevel* EOF ;

toplevel : function_declaration
         | struct_type
         | block
         | ~('{' | '}')
         ;

function_declaration : FUNC receiver? function_name signature_part* function_scope ;

receiver : parens ;

function_name : ID ;

signature_part : parens
               | (INTERFACE | STRUCT) block
               | ~('{' | '}' | '(' | ')' | NL | ';' | INTERFACE | STRUCT)
               ;

function_scope : '{' block_item* '}' ;

block : '{' block_item* '}' ;

block_item : block | ~('{' | '}') ;

parens : '(' (parens | ~('(' | ')'))* ')' ;

struct_type : STRUCT '{' struct_item* '}' ;

struct_item : field_declaration | block | ~('{' | '}') ;

// "a, b int" or "name string `json:\"name\"`"; an embedded "pkg.Type" or "*Type" is no field name
field_declaration : variable_name (',' variable_name)* field_type_start field_type_part* ;

variable_name : ID ;

field_type_start : ~(NL | ';' | '{' | '}' | ',' | '.') ;

field_type_part : block | ~(NL | ';' | '{' | '}') ;

FUNC : 'func' ;
STRUCT : 'struct' ;
INTERFACE : 'interface' ;

ID : [\p{L}_] [\p{L}\p{Nd}_]* ;
NUMBER : [0-9] [0-9a-zA-Z_]* ;
STRING : '"' ( '\\' . | ~["\\\r\n] )* '"' ;
RAW_STRING : '`' ~'`'* '`' ;
CHAR : '\'' ( '\\' . | ~['\\\r\n] )+ '\'' ;

LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
NL : '\r'? '\n' ;
WS : [ \t\f]+ -> skip ;
OTHER : . ;
